package app.preview;

import U3.A_2;

import X3.M_2;
import X3.b0_2;

import app.base.ApplicationProvider;
import app.bitmap.BitmapLoader;
import app.bitmap.BitmapResizer;
import app.launcher.FeatureService;
import app.result.BitmapLoaded;
import app.sidesheet.check.FunctionsKt;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.motorola.om.core.log.Logger;

/**
 * Turns preview actions into updates of previewState and the published UI state, which starts as
 * INITIAL.
 */
public final class PreviewViewModel extends ViewModel {
    public final PreviewState previewState;
    public final BitmapResizer bitmapResizer;
    public final BitmapLoader bitmapLoader;
    public final FeatureService featureService;
    public final b0_2 state;
    public final b0_2 stateFlow;

    public PreviewViewModel(BitmapLoader bitmapLoader, PreviewState previewState, FeatureService featureService, BitmapResizer bitmapResizer) {
        this.bitmapLoader = bitmapLoader;
        this.previewState = previewState;
        this.featureService = featureService;
        this.bitmapResizer = bitmapResizer;
        this.stateFlow = M_2.b(PreviewUiStates.INITIAL);
        // state and stateFlow refer to the same flow object.
        this.state = this.stateFlow;
    }

    public final void handleAction(ApplicationProvider applicationProvider) {
        if (applicationProvider instanceof LoadImageAction) {
            LoadImageAction loadImageAction = (LoadImageAction) applicationProvider;
            Logger.INSTANCE.getClass();
            String tag = Logger.getTag();
            boolean debugEnabled = Logger.debugEnabled;
            String path = loadImageAction.path;
            if (debugEnabled) {
                FunctionsKt.logWithString("load Image, path = ", path, tag);
            }
            // A null path, or one rejected by this check, posts EMPTY without trying to load.
            if (path == null || S3.m_2.L(path)) {
                String tag2 = Logger.getTag();
                if (debugEnabled) {
                    FunctionsKt.logWithString("Invalid path = ", path, tag2);
                }
                postState(PreviewUiStates.EMPTY);
                return;
            }
            app.bitmap.BitmapResult bitmapOrError = this.bitmapLoader.loadBitmap(path);
            if (bitmapOrError instanceof BitmapLoaded) {
                String tag2 = Logger.getTag();
                if (debugEnabled) {
                    Bitmap bitmap = ((BitmapLoaded) bitmapOrError).bitmap;
                    Log.d(tag2, "Image size = " + bitmap.getWidth() + " : " + bitmap.getHeight());
                }
                // The resized bitmap is stored, and imageWidth is taken from it, so crop math
                // works in resized pixels.
                Bitmap resized = BitmapResizer.resize(this.bitmapResizer, ((BitmapLoaded) bitmapOrError).bitmap, loadImageAction.width, loadImageAction.height);
                PreviewState previewState = this.previewState;
                previewState.getClass();
                previewState.bitmap = resized;
                previewState.imageWidth = resized.getWidth();
                postState(new ImageLoadedState(resized));
            } else {
                String tag2 = Logger.getTag();
                if (debugEnabled) {
                    Log.d(tag2, "Image not fount path: ".concat(path));
                }
                postState(PreviewUiStates.EMPTY);
            }
        } else if (applicationProvider instanceof ContainerPreviewWidth) {
            ContainerPreviewWidth containerPreviewWidth = (ContainerPreviewWidth) applicationProvider;
            this.previewState.getClass();
            Logger.INSTANCE.getClass();
            String tag3 = Logger.getTag();
            int width = containerPreviewWidth.width;
            if (Logger.debugEnabled) {
                FunctionsKt.logWithInt("updateContaineridth width = ", width, tag3);
            }
            // Non-positive widths are ignored, keeping the previous value. After onCleared it
            // stays -1, and crop reports it invalid until a valid width arrives.
            if (width > 0) {
                this.previewState.containerPreviewWidth = width;
            }
        } else if (applicationProvider instanceof ImagePreviewWidth) {
            ImagePreviewWidth imagePreviewWidth = (ImagePreviewWidth) applicationProvider;
            this.previewState.getClass();
            Logger.INSTANCE.getClass();
            String tag4 = Logger.getTag();
            int width2 = imagePreviewWidth.width;
            if (Logger.debugEnabled) {
                FunctionsKt.logWithInt("updateImagePreviewWidth width = ", width2, tag4);
            }
            if (width2 > 0) {
                this.previewState.imagePreviewWidth = width2;
            }
        } else if (applicationProvider instanceof ScrollXPosition) {
            ScrollXPosition scrollXPosition = (ScrollXPosition) applicationProvider;
            PreviewState previewState2 = this.previewState;
            int xPosition = scrollXPosition.xPosition;
            // Negative offsets are ignored, so the previous scroll position stays.
            if (xPosition >= 0) {
                previewState2.scrollXPosition = xPosition;
            } else {
                previewState2.getClass();
            }
        } else if (applicationProvider.equals(PreviewAction.CROP)) {
            // The crop runs in viewModelScope, so clearing the view model cancels it.
            A_2.s(ViewModelKt.getViewModelScope(this), null, null, new CropImageCoroutine(this, null), 3);
        } else if (applicationProvider.equals(PreviewAction.CLEAR)) {
            // CLEAR only resets the UI state. The loaded bitmap and widths in previewState are
            // kept.
            postState(PreviewUiStates.INITIAL);
        }
    }

    public final void postState(PreviewUiState previewUiState) {
        b0_2 mutableState = this.stateFlow;
        mutableState.getClass();
        mutableState.j(null, previewUiState);
    }

    @Override
    public final void onCleared() {
        PreviewState previewState = this.previewState;
        // These reset values fail the crop checks (widths -1, imageWidth 0, bitmap null) until new
        // values are set.
        previewState.imagePreviewWidth = -1;
        previewState.scrollXPosition = 0;
        previewState.containerPreviewWidth = -1;
        previewState.imageWidth = 0;
        previewState.bitmap = null;
        super.onCleared();
    }
}
