/*
 * Searches a train's live status. It inflates its layout once and keeps that view, prefills the
 * train field from the "live_train_no" preference, suggests trains from
 * CommonViewModel.searchTrains as the user types, and requests the train route over HTTP when
 * search is pressed. The view model is read lazily from this fragment's own ViewModelStore through
 * FragmentSupplier and ViewModelStoreSupplier. onSearchClicked checks the entry and connectivity,
 * shows the progress bar and passes the response to TrainRouteCallback.
 */
package app.livestatus.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.activities.main.CommonViewModel;
import com.velrelio.irctc.database.entity.TempTrains;
import com.velrelio.irctc.http.HttpService;
import com.velrelio.irctc.http.ServiceGenerator;
import com.velrelio.irctc.utils.NewUtil;

import app.common.Checks;

import app.ui.IdRes;
import app.ads.AppUtils;
import app.belsarix.TempTrainsAdapter;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class LiveStatusFragment extends ComponentFragment  {

    /**
     * Kept for the fragment's lifetime; onCreateView returns it again instead of inflating a new
     * view.
     */
    public View rootView;
    public ProgressBar progressBar;
    public Activity hostActivity;

    /**
     * A null factory producer makes the lazy use getDefaultViewModelProviderFactory, which
     * ComponentFragment routes through Hilt.
     */
    public final Lazy viewModel =
            FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(
                            CommonViewModel.class),
                    new ViewModelStoreSupplier(
                            new FragmentSupplier(this)),
                    null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        if (!Checks.isNotNull(rootView))
        {
            // When this branch is skipped, the held rootView is returned unchanged with its
            // listeners already attached.
            rootView =  inflater.inflate(R.layout.search_live_status_home, container, false);
            if (rootView != null) {
                 AutoCompleteTextView text=   rootView.findViewById(IdRes.numberText);
                if (text != null) {
                    Application coreInstance = ApphuntActivity.getInstance();
                    // Falls back to an empty field when no train number was saved.
                    text.setText(String.valueOf(coreInstance.getSharedPreferences( "apphuntz_irctc", Context.MODE_PRIVATE).getString( "live_train_no", "")));
                }

            }
            // onSearchClicked uses this reference to show progress before the request.
            progressBar =  rootView.findViewById(R.id.liveProgress);
             Button searchTrainBtn =  rootView.findViewById(IdRes.search_livetrain_btn);
            if (searchTrainBtn != null) {
                searchTrainBtn.setOnClickListener(view -> onSearchClicked(this, view));
            }
             AutoCompleteTextView text = rootView.findViewById(IdRes.numberText);

            if (text != null) {
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Queries only once the text is longer than two characters and characters were
                    // added (count > before), so typing "123" queries but deleting back to "123"
                    // does not.
                    if(String.valueOf(s).length() > 2 && count > before)
                    {
                        // searchTrains is called directly in the text callback, and a new adapter
                        // replaces the old one on each qualifying keystroke.
                        List<TempTrains> allLiveTrainList = ((CommonViewModel) viewModel.getValue()).searchTrains( String.valueOf(s));
                        TempTrainsAdapter adapter = new TempTrainsAdapter(requireContext(), allLiveTrainList);
                        if (rootView != null) {
                            AutoCompleteTextView trainName =  rootView.findViewById(IdRes.numberText);
                            if (trainName != null) {
                                trainName.setAdapter(adapter);
                            }
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            }

            if (text != null) {
            text.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap on the right-hand drawable clears the field
                        if(event.getRawX() >= (text.getRight() - text.getCompoundDrawables()[2].getBounds().width())) {
                            if (text != null && text.getText() != null)
                            {
                                text.getText().clear();
                            }
                            return true;
                }
            }
                    // Other touches return false so normal editing and the suggestion dropdown
                    // still work.
                    return false;
                }
            });
            }

        }
        return rootView;
    }

    /**
     * All view setup happens in onCreateView, so nothing runs here.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
    }

    /**
     * Static handler that takes the fragment explicitly.
     */
    public static final void onSearchClicked(LiveStatusFragment fragment, View view) {
        AutoCompleteTextView trainNameView = fragment.rootView != null ? (AutoCompleteTextView) fragment.rootView.findViewById(IdRes.numberText) : null;
        // The empty check tests only zero length, so text of spaces passes on to the dash and
        // length check.
        String trainNameText = String.valueOf(trainNameView != null ? trainNameView.getText() : null);
        boolean isTrainNameEmpty = false;
        if (trainNameText.length() == 0) {
            isTrainNameEmpty = true;
        }
        if (isTrainNameEmpty) {
            Toast toast = Toast.makeText(fragment.requireContext(), "Please Enter Trains Name/Number", Toast.LENGTH_LONG);
            toast.show();
        }
        else
        {
            // search train by train name or train number start

               if (AppUtils.isNetworkAvailable(fragment.requireActivity()))
                {
                    // A train from the list starts with its five-digit number and a dash; shorter
                    // text is not one.
                    if (StringsKt.contains(String.valueOf(trainNameView != null ? trainNameView.getText() : null), "-", false)
                            && trainNameText.length() >= 5)
                    {
                        // Takes the first five characters, e.g. "12345-Foo" gives "12345".
                        String trainNumber = String.valueOf(trainNameView != null ? trainNameView.getText() : null).substring(0,5);
                        // Shown before the asynchronous request is enqueued; the response goes to
                        // TrainRouteCallback together with this fragment.
                        fragment.progressBar.setVisibility(View.VISIBLE);
                        HttpService trainRouteService = ServiceGenerator.Companion.getConnectivity(3).create(HttpService.class);
                        String requestParam = NewUtil.string(4);
                        trainRouteService.getTrainRoute(trainNumber, true,
                                requestParam).enqueue(new TrainRouteCallback(fragment));
                    }
                    else
                    {
                        Toast toast = Toast.makeText(fragment.requireContext(), "Please Select valid train from List", Toast.LENGTH_LONG);
                        toast.show();
                        // Invalid entries leave the progress bar hidden and send no request.
                        return;
                    }
                }

                else
                {
                    FragmentActivity activity = fragment.requireActivity();
                    String message = fragment.getString(R.string.no_internet);
                    // Without a network connection no request is made; only the no_internet
                    // message dialog is shown.
                    AppUtils.showMessageDialog(activity, message, null);
                }

            // search train by train name or train number end

        }

    }
}
