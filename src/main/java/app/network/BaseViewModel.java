/*
 * Base view model that runs network work in a scope built from its own job plus the IO context
 * from the injected provider, and turns Retrofit responses into listener calls. When the view
 * model is cleared, the job is cancelled, and the coroutines launched in that scope stop with it.
 * handleResponse passes a successful response's body to onSuccess and sends a fixed message to
 * onError for a non-null unsuccessful one.
 */
package app.network;

import androidx.lifecycle.ViewModel;

import app.network.contract.ApiCallWrapper;
import app.network.contract.ApiCallback;
import app.network.contract.CoroutinesContext;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import retrofit2.Response;

public class BaseViewModel extends ViewModel implements ApiCallWrapper {
    public final CoroutineScope scope;
    public final CoroutinesContext coroutineProvider;
    public final CompletableJob job;

    public BaseViewModel(CoroutinesContext coroutineProvider) {
        super();
        this.coroutineProvider = coroutineProvider;
        // A job with no parent, so cancelling it in onCleared cancels every coroutine started in
        // scope and nothing above it.
        this.job = JobKt.Job((Job) null);
        CoroutineContext ioContext = this.coroutineProvider.io();
        this.scope = CoroutineScopeKt.CoroutineScope(this.job.plus(ioContext));
    }

    @Override
    public <T> void handleResponse(Response<T> response, ApiCallback<T> responseListener) {
        // A null response is ignored: neither onSuccess nor onError is called.
        if(response != null){
            try {
                if(response.isSuccessful()){
                    responseListener.onSuccess(response.body());
                }else{
                    responseListener.onError("Something went wrong");
                }
            }catch (Exception e){
                // Exceptions thrown by the listener itself, including from onSuccess, also land
                // here and are reported through onError.
                responseListener.onError("AppError: "+e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.job.cancel((CancellationException) null);
    }
}
