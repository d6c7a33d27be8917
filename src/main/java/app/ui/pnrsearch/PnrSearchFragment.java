/*
 * Screen for looking up a PNR and listing past lookups. onCreateView inflates the layout once and
 * reuses it afterwards, prefills the input with the last searched number, and wires up the search
 * button and the clear icon. searchPnr validates the input, shows the spinner, and sends the
 * request, whose reply PnrSearchCallback handles. onResume reloads the history from Room every
 * time and builds a fresh adapter. That adapter is wired to PnrHistoryDeleteListener, which
 * refreshes it after each delete.
 */
package app.ui.pnrsearch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.database.UserDatabase;
import com.velrelio.irctc.database.entity.PNRStatusDatabase;
import com.velrelio.irctc.http.HttpService;
import com.velrelio.irctc.http.ServiceGenerator;
import com.velrelio.irctc.utils.NewUtil;

import app.belsarix.PnrHistoryAdapter;
import app.common.Checks;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class PnrSearchFragment extends Fragment {
    public Activity hostActivity;
    /**
     * Kept across onCreateView calls so the layout and its listeners are built only once.
     */
    public View fragmentView;
    public RecyclerView historyRecycler;
    /**
     * Replaced on every onResume; PnrHistoryDeleteListener reads this field to push the list it
     * reloads.
     */
    public PnrHistoryAdapter historyAdapter;
    public TextView recentText;
    /**
     * Made visible when a search starts and hidden by PnrSearchCallback.
     */
    public ProgressBar progressBar;

    /**
     * Empty input shows a toast and sends nothing; in either case the keyboard is hidden at the
     * end.
     */
    public static void searchPnr(PnrSearchFragment fragment, View view) {
        EditText pnrEditText = fragment.fragmentView.findViewById(R.id.pnrText);
        boolean isEmpty = pnrEditText.getText().toString().isEmpty();
        if (isEmpty) {
            Toast.makeText(fragment.requireActivity(), "Please Enter PNR Status", Toast.LENGTH_LONG).show();
        }
        if (!isEmpty) {
            // getView() returns the layout that onCreateView gave back, so this is the same field
            // as pnrEditText.
            EditText pnrInput = fragment.getView().findViewById(R.id.pnrText);
            String pnrNumber = pnrInput.getText().toString();
            fragment.progressBar.setVisibility(View.VISIBLE);
            // Starts empty so that the callback's appends contain only the passenger statuses.
            Ref.ObjectRef<String> statusBuilder = new Ref.ObjectRef<>();
            statusBuilder.element = "";
            HttpService httpService = ServiceGenerator.Companion.getConnectivity(4).create(HttpService.class);
            String appKey = NewUtil.string(5);
            // The request runs asynchronously: this method returns right away, and
            // PnrSearchCallback receives the reply.
            httpService.getPnrGo(pnrNumber, "android", appKey)
                    .enqueue(new PnrSearchCallback(fragment, statusBuilder, pnrNumber));
        }
        Activity activity = fragment.getHostActivity();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // When nothing has focus, a new View provides the window token, so getWindowToken is never
        // called on null.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the same view with its listeners
        // already attached.
        if (!Checks.isNotNull(fragmentView)) {
            fragmentView = inflater.inflate(R.layout.serach_pnr_home, container, false);
            progressBar = fragmentView.findViewById(R.id.pnrProgrss);
            EditText pnrEditText = fragmentView.findViewById(R.id.pnrText);
            SharedPreferences sharedPreferences = ApphuntActivity.getInstance()
                    .getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
            // Prefills the number saved after the last successful search, or an empty string if
            // there is none.
            pnrEditText.setText(sharedPreferences.getString("search_pnr_no", ""));
            historyRecycler = fragmentView.findViewById(R.id.pnrHistoryRecycler);

            recentText = fragmentView.findViewById(R.id.recentText);
            ((Button) fragmentView.findViewById(R.id.search_btn)).setOnClickListener(v -> PnrSearchFragment.searchPnr(this, v));

            EditText pnrTouchText = fragmentView.findViewById(R.id.pnrText);
            if (pnrTouchText != null) {
                pnrTouchText.setOnTouchListener((view, motionEvent) -> {
                    // Only finger-up events are tested; every other event returns false so that
                    // the field handles it normally.
                    if (motionEvent.getAction() ==
                            MotionEvent.ACTION_UP) {
                        // A tap hits the clear icon when its raw x lies within the icon's width of
                        // the field's right edge. For example, with a right edge of 1000 and an
                        // icon width of 60, taps at 940 or more clear the field.
                        EditText pnrField = fragmentView.findViewById(R.id.pnrText);
                        // index 2 is the right-hand compound drawable (the clear icon)
                        if (motionEvent.getRawX() >=
                                (pnrField.getRight() -
                                        pnrField.getCompoundDrawables()[2]
                                                .getBounds().width())) {
                            ((EditText) fragmentView.findViewById(R.id.pnrText))
                                    .getText().clear();
                            // Returning true consumes the event, so the field does not also handle
                            // this tap.
                            return true;
                        }
                    }
                    return false;
                });
            }
        }
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Room runs this query on the main thread, which the database builder allows.
        Context context = requireContext();
        if (UserDatabase.instance == null) {
            synchronized (UserDatabase.class) {
                if (UserDatabase.instance == null) {
                    UserDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                            UserDatabase.class, "user_db").allowMainThreadQueries().build();
                }
            }
        }
        List<PNRStatusDatabase> pnrStatusList = UserDatabase.instance.pnrStatusDAO().getAllPNR();
        // The "recent" heading appears only when at least one PNR is saved.
        if (pnrStatusList.size() > 0) {
            getRecentText().setVisibility(View.VISIBLE);
        } else {
            getRecentText().setVisibility(View.GONE);
        }
        // A new layout manager and adapter are set on every resume, so the list includes rows
        // saved by any search made since the last visit.
        historyRecycler.setHasFixedSize(true);
        historyRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        FragmentActivity activity = requireActivity();
        // The delete listener receives this fragment so it can reach historyAdapter and the
        // heading later.
        historyAdapter = new PnrHistoryAdapter(pnrStatusList, activity, new PnrHistoryDeleteListener(this));
        historyRecycler.setAdapter(historyAdapter);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public final Activity getHostActivity() {
        return this.hostActivity;
    }

    public final TextView getRecentText() {
        return recentText;
    }
}
