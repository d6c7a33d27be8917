/*
 * Coroutine body that turns a valid cancelled-train response into a result screen. It reads the
 * RequestData envelope, decrypts its jsonIn field with NewUtil and parses the result as
 * CancelRoot, and only then checks that the fragment is still added to an activity. An empty alert
 * message opens DivertedTrains or BelsaRix, depending on the diverted flag, with CancelRoot as the
 * can_div_data extra. A non-empty alert is shown as a toast, and a null parse result gives a
 * generic toast. create and invoke let the coroutine machinery start fresh copies bound to a new
 * continuation.
 */
package app.trains.status;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.common.Checks;

import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.stationstatus.BelsaRix;
import com.velrelio.irctc.activities.stationstatus.DivertedTrains;
import com.velrelio.irctc.model.httpmodel.CancelRoot;
import com.velrelio.irctc.model.httpmodel.RequestData;
import com.velrelio.irctc.utils.NewUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * The body has no suspension points, so invokeSuspend runs straight through in a single call.
 */
@DebugMetadata(
        c = "com.velrelio.irctc.activities.stationstatus.fragments.StationStatusHome$searchCancelledTrain$1$onResponse$1",
        f = "StationStatusHome.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CancelledTrainSearchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String stringData;

    public final StationStatusFragment fragment;

    public final boolean diverted;

    public CancelledTrainSearchCoroutine(String stringData, StationStatusFragment fragment, boolean diverted, Continuation<? super CancelledTrainSearchCoroutine> completion){
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation)completion);
        this.stringData = stringData;
        this.fragment = fragment;
        this.diverted = diverted;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Toast toast;
        // Rethrows if the resumed value carries a failure; on the first run the value is Unit, so
        // nothing is thrown.
        ResultKt.throwOnFailure(result);
        String data = this.stringData;
        Gson requestGson = new Gson();
        // Parsing and decryption run before the fragment check, on the dispatcher the coroutine
        // was launched with, and their exceptions are not caught here.
        RequestData requestData = requestGson.fromJson(data, RequestData.class);
        String jsonIn = requestData.getJsonIn();
        String decrypted = NewUtil.decryptResponse(jsonIn);
        Gson rootGson = new Gson();
        CancelRoot root = rootGson.fromJson(decrypted, CancelRoot.class);
        // If the fragment was detached while the request was in flight, the parsed result is
        // dropped without any message.
        if (!this.fragment.isAdded() || !Checks.isNotNull(this.fragment.getActivity())) {
            return Unit.INSTANCE;
        }

        if (Checks.isNotNull(root)) {
            // An empty or missing alert message means a usable result; a non-empty one is shown to
            // the user instead of navigating.
            if (!Checks.isNotNullOrEmpty(root.getAlertMsg())) {
                Intent intent;
                if (this.diverted) {
                    Activity activity = this.fragment.hostActivity;
                    Intrinsics.checkNotNull(activity);
                    intent = new Intent(activity, DivertedTrains.class);
                } else {
                    Activity activity = this.fragment.hostActivity;
                    Intrinsics.checkNotNull(activity);
                    intent = new Intent(activity, BelsaRix.class);
                }

                // CancelRoot is put as a whole object, so putExtra only accepts it because its
                // type is Serializable or Parcelable.
                intent.putExtra("can_div_data", root);
                startActivityFromFragment(this.fragment, intent);
                Activity activity = this.fragment.hostActivity;
                Intrinsics.checkNotNull(activity);
                // Applied right after startActivity so the new screen uses the enter and exit
                // animations.
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                return Unit.INSTANCE;
            }

            toast = Toast.makeText(this.fragment.hostActivity, root.getAlertMsg(), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(this.fragment.hostActivity, "Opps! Something Went Wrong", Toast.LENGTH_SHORT);
        }

        toast.show();
        return Unit.INSTANCE;
    }

    public static void startActivityFromFragment(Fragment fragment,Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped; invokeSuspend always passes a non-null one.
        if(intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CancelledTrainSearchCoroutine coroutine = new CancelledTrainSearchCoroutine(this.stringData, this.fragment, this.diverted, (Continuation)completion);
        return (Continuation<Unit>)(Continuation)coroutine;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion){
        // Builds a fresh instance bound to the given continuation rather than running this one, so
        // the same lambda can be started more than once.
        return new CancelledTrainSearchCoroutine(this.stringData, this.fragment, this.diverted, (Continuation)completion).invokeSuspend(Unit.INSTANCE);
    }
}
