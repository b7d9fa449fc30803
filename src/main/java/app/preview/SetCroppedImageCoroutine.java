/*
 * Runs as a coroutine that writes the cropped bitmap through saveBitmap and then posts the outcome
 * on the view model. create copies the view model and bitmap into a fresh instance and stores the
 * scope; invoke builds that instance and starts invokeSuspend, whose label records whether the
 * save has already returned. A null path from the save posts ERROR, any other path an
 * ImageSavedState.
 */
package app.preview;

import android.graphics.Bitmap;

import app.launcher.SaveBitmapCoroutineKt;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Saves the cropped bitmap as the space wallpaper PNG, then posts the saved path, or ERROR when
 * the file could not be written.
 */
public final class SetCroppedImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewViewModel viewModel;
    public final Bitmap bitmap;
    public Object scope;
    public int label;

    public SetCroppedImageCoroutine(PreviewViewModel viewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetCroppedImageCoroutine coroutine = new SetCroppedImageCoroutine(this.viewModel, this.bitmap, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetCroppedImageCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set to 1 before the call, so when the suspended save resumes, this
                // method goes to case 1 and takes the path from result.
                this.label = 1;
                result = SaveBitmapCoroutineKt.saveBitmap((CoroutineScope) this.scope, this.viewModel.featureService, this.bitmap, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A save that ended in an exception rethrows here, so no state is posted for it.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both branches arrive here holding the save's return value.
        String path = (String) result;
        if (path != null) {
            this.viewModel.postState(new ImageSavedState(path));
        } else {
            this.viewModel.postState(PreviewUiStates.ERROR);
        }
        return Unit.INSTANCE;
    }
}
