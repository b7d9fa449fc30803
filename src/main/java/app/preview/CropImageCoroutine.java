/*
 * Coroutine body that crops the loaded preview bitmap to the horizontal strip currently visible in
 * the scrolled container. It reads the shared PreviewState and checks the bitmap, scroll position
 * and three widths in turn, logging and giving up at the first invalid one. From a valid state it
 * scales preview pixels to image pixels and cuts a full-height strip. It then either hands the
 * result to SetCroppedImageCoroutine on the IO dispatcher or posts ERROR.
 */
package app.preview;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.ResultKt;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.motorola.om.core.log.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CropImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewViewModel viewModel;

    public CropImageCoroutine(PreviewViewModel previewViewModel, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, continuation);
        this.viewModel = previewViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same view model and the given
        // continuation.
        return new CropImageCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body directly with Unit as the resumed result; the body has no suspension
        // points, so it completes in one call.
        return ((CropImageCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PreviewViewModel viewModel = this.viewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure; on a normal start it is Unit.
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = null; // cropped image
        PreviewState previewState = viewModel.previewState;
        Bitmap source = previewState.bitmap;
        Bitmap cropped = null;
        // With no loaded bitmap, bitmap stays null and control falls through to posting ERROR.
        if (source == null) {
            Logger.INSTANCE.getClass();
            String tag = Logger.INSTANCE.getTag();
            if (Logger.INSTANCE.isDebugEnabled()) {
                Log.d(tag, "bitmap is null");
            }
        } else {
            int scrollX = previewState.scrollXPosition;
            // A scroll position of 0 is valid; only negative values fail.
            if (scrollX < 0) {
                Logger.INSTANCE.getClass();
                String tag2 = Logger.INSTANCE.getTag();
                if (Logger.INSTANCE.isDebugEnabled()) {
                    Log.d(tag2, "Invalid scrollXPosition");
                }
                cropped = null;
            } else {
                int previewWidth = previewState.imagePreviewWidth;
                // The widths must be strictly positive, which also rejects the -1 values onCleared
                // writes and keeps imageWidth / previewWidth finite.
                if (previewWidth <= 0) {
                    Logger.INSTANCE.getClass();
                    String tag3 = Logger.INSTANCE.getTag();
                    if (Logger.INSTANCE.isDebugEnabled()) {
                        Log.d(tag3, "Invalid imagePreviewWidth");
                    }
                    cropped = null;
                } else {
                    int containerWidth = previewState.containerPreviewWidth;
                    if (containerWidth <= 0) {
                        Logger.INSTANCE.getClass();
                        String tag4 = Logger.INSTANCE.getTag();
                        if (Logger.INSTANCE.isDebugEnabled()) {
                            Log.d(tag4, "Invalid containerPreviewWidth");
                        }
                        cropped = null;
                    } else {
                        int imageWidth = previewState.imageWidth;
                        if (imageWidth <= 0) {
                            Logger.INSTANCE.getClass();
                            String tag5 = Logger.INSTANCE.getTag();
                            if (Logger.INSTANCE.isDebugEnabled()) {
                                Log.d(tag5, "Invalid imageWidth");
                            }
                            cropped = null;
                        } else {
                            // Map the visible preview area back to image pixels, widened by half a preview pixel on each side.
                            double previewWidthD = previewWidth;
                            // Example: imageWidth 2000 and previewWidth 400 give a ratio of 5.0;
                            // scrollX 50 maps to 250, minus (int)(5.0 * 0.5) = 2, so startX is
                            // 248.
                            int startX = ((int) ((((double) imageWidth) / previewWidthD) * ((double) scrollX))) - ((int) ((((double) imageWidth) / previewWidthD) * 0.5));
                            // A start at or below 0 becomes 0, so the crop begins at the first
                            // pixel column.
                            int cropX = startX <= 0 ? 0 : startX;
                            double scale = imageWidth / previewWidthD;
                            // Continuing the example, containerWidth 300 scales to 1500, plus
                            // (int)(0.5 * 5.0) = 2, so visibleWidth is 1502.
                            int visibleWidth = ((int) (containerWidth * scale)) + ((int) (0.5 * scale));
                            int cropWidth;
                            // With cropX 248 the strip ends at 1750, within 2000, so 1502 is kept;
                            // with scrollX 120, cropX is 598 and 598 + 1502 exceeds 2000, so the
                            // width is clamped to 1402.
                            if (cropX + visibleWidth > imageWidth) {
                                cropWidth = imageWidth - cropX;
                                // When cropX is at or past imageWidth the clamped width is zero or
                                // negative, and the full imageWidth is used instead.
                                if (cropWidth <= 0) {
                                    cropWidth = imageWidth;
                                }
                            } else {
                                cropWidth = visibleWidth;
                            }
                            // The crop starts at the top row and spans the full source height, so
                            // only columns are cut.
                            int cropY = 0;
                            // source was checked non-null earlier in this branch, so this path
                            // always reaches createBitmap.
                            if (source == null) {
                                cropped = null;
                            } else {
                                try {
                                    // createBitmap throws IllegalArgumentException when the
                                    // rectangle leaves the source bounds or the width is not
                                    // positive; the catch turns that into a null crop and hence
                                    // ERROR.
                                    cropped = Bitmap.createBitmap(source, cropX, cropY, cropWidth, source.getHeight());
                                } catch (Exception e) {
                                    Logger.INSTANCE.getClass();
                                    String tag6 = Logger.INSTANCE.getTag();
                                    if (Logger.INSTANCE.isDebugEnabled()) {
                                        Log.d(tag6, "Error on crop image " + e);
                                    }
                                    cropped = null;
                                }
                            }
                        }
                    }
                }
            }
            bitmap = cropped;
        }
        if (bitmap != null) {
            // viewModelScope is cancelled when the view model is cleared, so a pending hand-off
            // stops with it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetCroppedImageCoroutine(viewModel, bitmap, null));
        } else {
            Logger.INSTANCE.getClass();
            String tag7 = Logger.INSTANCE.getTag();
            if (Logger.INSTANCE.isDebugEnabled()) {
                Log.d(tag7, "Error on crop Image, bitmap = " + bitmap);
            }
            // Every failed check, as well as a crop exception, ends here.
            viewModel.postState(PreviewUiStates.ERROR);
        }
        return Unit.INSTANCE;
    }
}
