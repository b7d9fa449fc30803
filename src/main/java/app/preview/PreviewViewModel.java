/*
 * Holds the preview screen's state and reacts to UI actions passed to handleAction. Loading an
 * image resizes it, records the bitmap and its width in the shared PreviewState, then posts
 * ImageLoadedState. Width and scroll actions only update PreviewState. CROP starts
 * CropImageCoroutine, which reads those values, so the widths, scroll position and a loaded image
 * must all be in place before CROP for the crop to succeed. UI states flow out through one
 * MutableStateFlow, and onCleared resets PreviewState.
 */
package app.preview;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.base.ApplicationProvider;
import app.bitmap.BitmapLoader;
import app.bitmap.BitmapResizer;
import app.launcher.FeatureService;
import app.image.BitmapImage;
import app.sidesheet.check.FunctionsKt;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.motorola.om.core.log.Logger;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PreviewViewModel extends ViewModel {
    public final PreviewState previewState;
    public final BitmapResizer bitmapResizer;
    public final BitmapLoader bitmapLoader;
    public final FeatureService featureService;
    /**
     * Both fields reference the same flow object, so observers of state see every postState value.
     */
    public final MutableStateFlow<PreviewUiState> state;
    public final MutableStateFlow<PreviewUiState> stateFlow;

    public PreviewViewModel(BitmapLoader bitmapLoader, PreviewState previewState, FeatureService featureService, BitmapResizer bitmapResizer) {
        this.bitmapLoader = bitmapLoader;
        this.previewState = previewState;
        this.featureService = featureService;
        this.bitmapResizer = bitmapResizer;
        // Starts in INITIAL, the same state CLEAR returns to.
        this.stateFlow = StateFlowKt.MutableStateFlow(PreviewUiStates.INITIAL);
        this.state = this.stateFlow;
    }

    /**
     * Checks the action type in a fixed order; an action matching none of the branches is ignored.
     * All work except cropping runs on the caller's thread.
     */
    public final void handleAction(ApplicationProvider applicationProvider) {
        if (applicationProvider instanceof LoadImageAction) {
            LoadImageAction loadImageAction = (LoadImageAction) applicationProvider;
            Logger.INSTANCE.getClass();
            String tag = Logger.INSTANCE.getTag();
            boolean debugEnabled = Logger.INSTANCE.isDebugEnabled();
            String path = loadImageAction.path;
            if (debugEnabled) {
                FunctionsKt.logString("load Image, path = ", path, tag);
            }
            // A null or whitespace-only path posts EMPTY and leaves PreviewState untouched, so an
            // earlier bitmap stays in place.
            if (path == null || StringsKt.isBlank(path)) {
                String tag2 = Logger.INSTANCE.getTag();
                if (debugEnabled) {
                    FunctionsKt.logString("Invalid path = ", path, tag2);
                }
                postState(PreviewUiStates.EMPTY);
                return;
            }
            // Any result that is not a BitmapImage counts as not found and posts EMPTY.
            app.bitmap.BitmapResult bitmapOrError = this.bitmapLoader.loadBitmap(path);
            if (bitmapOrError instanceof BitmapImage) {
                String tag2 = Logger.INSTANCE.getTag();
                if (debugEnabled) {
                    Bitmap bitmap = ((BitmapImage) bitmapOrError).bitmap;
                    Log.d(tag2, "Image size = " + bitmap.getWidth() + " : " + bitmap.getHeight());
                }
                // Resizes to the width and height carried in the action before anything is stored.
                Bitmap resized = this.bitmapResizer.resizeBitmap(((BitmapImage) bitmapOrError).bitmap, loadImageAction.width, loadImageAction.height);
                PreviewState previewState = this.previewState;
                previewState.getClass();
                previewState.bitmap = resized;
                // imageWidth comes from the resized bitmap, so the crop arithmetic works in the
                // same pixels as the bitmap it crops.
                previewState.imageWidth = resized.getWidth();
                // Posted only after PreviewState holds the new bitmap, so the stored bitmap is in
                // place before observers see the new state.
                postState(new ImageLoadedState(resized));
            } else {
                String tag2 = Logger.INSTANCE.getTag();
                if (debugEnabled) {
                    Log.d(tag2, "Image not fount path: ".concat(path));
                }
                postState(PreviewUiStates.EMPTY);
            }
        } else if (applicationProvider instanceof ContainerPreviewWidth) {
            ContainerPreviewWidth containerPreviewWidth = (ContainerPreviewWidth) applicationProvider;
            this.previewState.getClass();
            Logger.INSTANCE.getClass();
            String tag3 = Logger.INSTANCE.getTag();
            int width = containerPreviewWidth.width;
            if (Logger.INSTANCE.isDebugEnabled()) {
                FunctionsKt.logInt("updateContaineridth width = ", width, tag3);
            }
            // Zero or negative widths are ignored and the previous value is kept.
            if (width > 0) {
                this.previewState.containerPreviewWidth = width;
            }
        } else if (applicationProvider instanceof ImagePreviewWidth) {
            ImagePreviewWidth imagePreviewWidth = (ImagePreviewWidth) applicationProvider;
            this.previewState.getClass();
            Logger.INSTANCE.getClass();
            String tag4 = Logger.INSTANCE.getTag();
            int width2 = imagePreviewWidth.width;
            if (Logger.INSTANCE.isDebugEnabled()) {
                FunctionsKt.logInt("updateImagePreviewWidth width = ", width2, tag4);
            }
            // Same rule as the container width: only positive values replace the stored one.
            if (width2 > 0) {
                this.previewState.imagePreviewWidth = width2;
            }
        } else if (applicationProvider instanceof ScrollXPosition) {
            ScrollXPosition scrollXPosition = (ScrollXPosition) applicationProvider;
            PreviewState previewState2 = this.previewState;
            int xPosition = scrollXPosition.xPosition;
            // Negative positions are dropped; 0 is accepted.
            if (xPosition >= 0) {
                previewState2.scrollXPosition = xPosition;
            } else {
                previewState2.getClass();
            }
        } else if (applicationProvider.equals(PreviewAction.CROP)) {
            // EmptyCoroutineContext adds nothing, so the crop runs on viewModelScope's own
            // dispatcher, the main dispatcher; only the hand-off of the result moves to IO.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CropImageCoroutine(this, null));
        } else if (applicationProvider.equals(PreviewAction.CLEAR)) {
            // CLEAR only resets the UI state; the bitmap and widths in PreviewState are kept.
            postState(PreviewUiStates.INITIAL);
        }
    }

    public final void postState(PreviewUiState previewUiState) {
        MutableStateFlow mutableState = this.stateFlow;
        mutableState.getClass();
        // MutableStateFlow ignores a value equal to the current one, so posting the same singleton
        // twice, such as EMPTY, notifies collectors once.
        mutableState.setValue(previewUiState);
    }

    @Override
    public final void onCleared() {
        PreviewState previewState = this.previewState;
        // The -1 widths and null bitmap make any later crop through this PreviewState fail its
        // checks until new values arrive.
        previewState.imagePreviewWidth = -1;
        previewState.scrollXPosition = 0;
        previewState.containerPreviewWidth = -1;
        previewState.imageWidth = 0;
        previewState.bitmap = null;
        super.onCleared();
    }
}
