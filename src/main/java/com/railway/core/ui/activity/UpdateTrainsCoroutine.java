/*
 * Starts the train list download through commonRepo.getAllTrains. It passes a success handler that
 * parses the body into TrainsData and posts it to trainsLiveData, and an error handler that only
 * logs. The body is a two-state machine on label: state 0 starts the call and returns the suspend
 * marker if the call suspends, and state 1 runs on resume and only checks the result. create and
 * invoke each start a fresh instance at label 0.
 */
package com.railway.core.ui.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.velrelio.irctc.activities.main.CommonViewModel;
import com.velrelio.irctc.model.TrainsData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that downloads the train list and posts it to the view model's trainsLiveData;
 * an error is only logged.
 */
public final class UpdateTrainsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CommonViewModel viewModel;

    /**
     * Resume point: 0 before the download, 1 after; any other value means a resume without a
     * start.
     */
    public int label;

    public UpdateTrainsCoroutine(CommonViewModel viewModel, Continuation<? super UpdateTrainsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                // The reply body is a TrainsData object: {"data":["NNNNN- NAME", ...]}.
                Function1<String, Unit> success = body -> {
                    // postValue may be called from any thread and delivers to observers on the
                    // main thread, so this works on whichever thread the repository calls it.
                    this.viewModel.trainsLiveData.postValue(new Gson().fromJson(body, TrainsData.class));
                    return Unit.INSTANCE;
                };
                Function1<String, Unit> error = msg -> {
                    // Nothing is posted on error, so trainsLiveData keeps its previous value.
                    Log.e("TravelTrip:->", "Update trains failed: " + msg);
                    return Unit.INSTANCE;
                };
                // Resumes here with label 1 once the download has finished.
                this.label = 1;
                // If getAllTrains finishes without suspending, control falls to break and Unit is
                // returned at once.
                if (this.viewModel.commonRepo.getAllTrains(success, error, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failed result is rethrown here.
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new UpdateTrainsCoroutine(this.viewModel, (Continuation) $completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return new UpdateTrainsCoroutine(this.viewModel, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}
