/*
 * Shows one train's seat availability as a list of day rows, with one tab per class, inside a
 * dialog fragment. onCreateView builds the view once: it parses the "avl_data" JSON argument after
 * rewriting class codes, turns the weekday run flags into the train's running dates over the
 * coming days, and wires the tabs, the quota picker and the six-day paging buttons. Each control
 * updates the shared fields journeyDate, quotaCode, selectedClass, dateOffset and pageIndex, then
 * calls fetchAvailability, which posts a JSON request and installs a new SeatAvlAdapter with the
 * reply. SeatAvlAdapter renders each day with a coloured status, and its row button opens a fixed
 * web address.
 */
package app.searchtrain.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.http.HttpService;
import com.velrelio.irctc.http.ServiceGenerator;
import com.velrelio.irctc.model.httpmodel.AvailabilityRequest;
import com.velrelio.irctc.model.httpmodel.AvailabilityResponse;
import com.velrelio.irctc.model.httpmodel.SeatAvlIRCTCRoot;

import app.ads.AppUtils;
import app.common.Checks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views and state are public fields assigned in onCreateView; fetchAvailability uses progressBar,
 * messageLayout and recyclerViewAvl directly, so it can only run after the view has been created.
 */
public final class SeatAvlCalendarFragment extends DialogFragment {

    /**
     * Cached root view: onCreateView builds it and its listeners on the first call only and
     * returns the same instance afterwards, so field state such as paging survives view
     * recreation.
     */
    public View fragmentView;

    public TabLayout tabLayout;
    public RecyclerView recyclerViewAvl;
    public ProgressBar progressBar;
    public TextView messageLayout, quotaView;

    public LinearLayout quotaContainer, backLayout;

    public TextView next6days, prev6days;
    /**
     * Seven 1/0 entries with index 0 for Sunday, matching Calendar.DAY_OF_WEEK minus one; it stays
     * empty when the argument has no run days.
     */
    public ArrayList<Integer> dayAvailabilityFlags = new ArrayList<>();
    /**
     * Running dates as dd-MM-yyyy strings in ascending order; paging reads them by dateOffset.
     */
    public ArrayList<String> availableDates = new ArrayList<>();
    /**
     * dateOffset is the index in availableDates of the current page's first date and moves in
     * steps of 6; pageIndex counts pages from 0, so after two forward clicks the pair is 12 and 2.
     */
    public int dateOffset, pageIndex;

    /**
     * Starts as the first entry of seat_quota_codes and is sent with every request.
     */
    public String quotaCode;
    public SeatAvlIRCTCRoot seatAvlData;
    /**
     * fetchAvailability parses journeyDate with AppUtils.shortDateFormat, both for the default set
     * in the constructor and for values copied from availableDates.
     */
    public String journeyDate, selectedClass;

    /**
     * journeyDate starts as today, so a tab or quota change before any paging asks for today's
     * availability.
     */
    public SeatAvlCalendarFragment() {
        journeyDate = AppUtils.shortDateFormat.format(new Date());
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Building only when fragmentView is null keeps tabs and listeners from being added twice
        // when the view is requested again.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.full_seatavl_calender, container, false);
            tabLayout = fragmentView.findViewById(R.id.tabLayout);
            recyclerViewAvl = fragmentView.findViewById(R.id.recyclerViewAvl);
            progressBar = fragmentView.findViewById(R.id.progressBar);
            quotaContainer = fragmentView.findViewById(R.id.quotaContainer);
            quotaView = fragmentView.findViewById(R.id.quotaView);
            backLayout = fragmentView.findViewById(R.id.back);
            next6days = fragmentView.findViewById(R.id.next6days);
            prev6days = fragmentView.findViewById(R.id.prev6days);
            messageLayout = fragmentView.findViewById(R.id.message_layout);
            // Label and code are read at the same index of two parallel arrays; the quota picker
            // relies on the same pairing, so both arrays must keep equal length and order.
            quotaView.setText(requireActivity().getResources().getStringArray(R.array.seat_quota)[0]);
            quotaCode = requireActivity().getResources().getStringArray(R.array.seat_quota_codes)[0];

            // requireArguments throws if the fragment was created without arguments. A missing
            // "avl_data" leaves seatAvlData null, adds no tabs and gives no run days.
            String avlJson = requireArguments().getString("avl_data");
            selectedClass = requireArguments().getString("selected_class");

            if (Checks.isNotNullOrEmpty(avlJson)) {
                Gson gson = new Gson();
                // Normalise class codes in the raw data (e.g. A1 -> 1A)
                Map<String, String> replacements = MapsKt.mapOf(
                        new Pair<>("A1", "1A"),
                        new Pair<>("A2", "2A"),
                        new Pair<>("A3", "3A"),
                        new Pair<>("S2", "2S"),
                        new Pair<>("E3", "3E")
                );
                // String.replace rewrites every occurrence in the whole JSON text, not only class
                // fields, so any value containing these letter pairs is changed too.
                for (Map.Entry<String, String> entry : replacements.entrySet()) {
                    avlJson = avlJson.replace(entry.getKey(), entry.getValue());
                }
                // Malformed JSON makes Gson throw here, and nothing in onCreateView catches it.
                seatAvlData = gson.fromJson(avlJson, SeatAvlIRCTCRoot.class);
                if (Checks.isNotNullOrEmpty(seatAvlData.runsOn)) {
                    String runDays = seatAvlData.runsOn;

                    // One flag per weekday, starting with Sunday
                    List<String> runFlags = Arrays.asList(runDays.split(",", -1));
                    // split with limit -1 keeps trailing empty fields. The loop reads exactly
                    // seven of them, so runsOn needs at least seven comma-separated values or get
                    // throws IndexOutOfBoundsException; "Y,N,Y,N,Y,N,Y" yields [1,0,1,0,1,0,1].
                    for (int i = 0; i < 7; i++) {
                        dayAvailabilityFlags.add("Y".equals(runFlags.get(i)) ? 1 : 0);
                    }
                }

                // Tabs and the initial list appear only when the argument lists classes; the
                // initial rows come from the argument data, with no request.
                if (Checks.hasItems(seatAvlData.getAvlClasses())) {
                    for (String seatClass : seatAvlData.getAvlClasses()) {
                        tabLayout.addTab(tabLayout.newTab().setText(seatClass));
                    }
                    // indexOf returns -1 when selectedClass is null or not among the classes, and
                    // getTabAt(-1) returns null: the first tab then stays selected.
                    int index = seatAvlData.getAvlClasses().indexOf(selectedClass);
                    // The tab listener is registered further down, so neither this selection nor
                    // the automatic selection of the first added tab triggers a fetch.
                    if (tabLayout.getTabAt(index) != null) tabLayout.getTabAt(index).select();
                    tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));

                    SeatAvlAdapter seatAvlAdapter = new SeatAvlAdapter(requireActivity(), seatAvlData);

                    recyclerViewAvl.setHasFixedSize(true);
                    recyclerViewAvl.setLayoutManager(new LinearLayoutManager(requireActivity()));
                    recyclerViewAvl.setAdapter(seatAvlAdapter);
                    recyclerViewAvl.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.GONE);
                }
            }

            // Builds 121 strings for today plus 0 to 120 days.
            ArrayList<String> next120days = new ArrayList<>();
            for (int i = 0; i < 121; i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Calendar c = Calendar.getInstance();
                try {
                    // Date.toString() text does not match the dd-MM-yyyy pattern, so parse throws.
                    // The catch prints the exception and c keeps the current instant from
                    // Calendar.getInstance(), so each entry is still today plus i days.
                    c.setTime(sdf.parse(new Date().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                c.add(Calendar.DATE, i);
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                String output = sdf1.format(c.getTimeInMillis());
                next120days.add(output);
            }

            // Only the first 120 of the 121 strings are checked, so the last one never reaches
            // availableDates.
            for (int i = 0; i < 120; i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(sdf.parse(next120days.get(i)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day is 0 to 6 in the
                // same Sunday-first order as the run flags; a Wednesday gives 4 - 1 = 3.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int day = dayOfWeek - 1;

                // Without run days (no avl_data or an empty runsOn) no date is available.
                Integer isAvailable = CollectionsKt.getOrNull(dayAvailabilityFlags, day);
                // getOrNull gives null for an index outside the list, and null counts as not
                // running.
                if ((isAvailable != null ? isAvailable : 0) == 1) {
                    availableDates.add(next120days.get(i));
                }
            }

            System.out.print("final dates are done");

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab text becomes selectedClass, which later quota changes and paging
                    // also send.
                    selectedClass = String.valueOf(tab.getText());
                    // Switching class keeps journeyDate, so the request covers the page currently
                    // shown.
                    if (Checks.isNotNull(seatAvlData) && Checks.isNotNullOrEmpty(seatAvlData.getTrainNo())) {
                        fetchAvailability(journeyDate, quotaCode, seatAvlData.getTrainNo(), seatAvlData.getFrom(), seatAvlData.getTo(), selectedClass);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            quotaContainer.setOnClickListener(view -> {
                String[] items = requireActivity().getResources().getStringArray(R.array.seat_quota);
                String[] itemsCode = requireActivity().getResources().getStringArray(R.array.seat_quota_codes);
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                // The clicked index i selects both the label and the code from the parallel
                // arrays.
                builder.setItems(items, (dialogInterface, i) -> {
                    String selected = items[i];
                    quotaCode = itemsCode[i];
                    quotaView.setText(items[i]);

                    // For quota codes TQ and PT the forward button is hidden. dateOffset and
                    // pageIndex are not reset, so the current page's journeyDate is reused for the
                    // new quota.
                    if ("TQ".equalsIgnoreCase(quotaCode) || "PT".equalsIgnoreCase(quotaCode)) {
                        next6days.setVisibility(View.GONE);
                    } else {
                        next6days.setVisibility(View.VISIBLE);
                    }
                    if (Checks.isNotNull(seatAvlData) && Checks.isNotNullOrEmpty(seatAvlData.getTrainNo())) {
                        fetchAvailability(journeyDate, quotaCode, seatAvlData.getTrainNo(), seatAvlData.getFrom(), seatAvlData.getTo(), selectedClass);
                    }
                });
                builder.show();
            });

            backLayout.setOnClickListener(view -> dismiss());
            // Forward paging: with 20 dates, last_page is 20 / 6 = 3, and clicks move dateOffset
            // 0→6→12→18 and pageIndex 0→1→2→3. The third click hides this button because pageIndex
            // reaches last_page. With 18 dates the third click finds 12 < 12 false and hides it
            // through the else branch instead.
            next6days.setOnClickListener(view -> {
                if (availableDates.size() > 0) {
                    if (dateOffset < availableDates.size() - 6) {
                        dateOffset += 6;
                        int last_page = availableDates.size() / 6;
                        if (pageIndex < last_page) {
                            pageIndex++;
                            if (pageIndex == last_page) {
                                view.setVisibility(View.INVISIBLE);
                                prev6days.setVisibility(View.VISIBLE);
                            }
                            // The new page's first date becomes journeyDate, and the reply
                            // supplies the day rows from that date onward.
                            journeyDate = availableDates.get(dateOffset);
                            prev6days.setVisibility(View.VISIBLE);

                            if (Checks.isNotNull(seatAvlData) && Checks.isNotNullOrEmpty(seatAvlData.getTrainNo())) {
                                fetchAvailability(journeyDate, quotaCode, seatAvlData.getTrainNo(), seatAvlData.getFrom(), seatAvlData.getTo(), selectedClass);
                            }
                        }
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Backward paging undoes one forward step. It checks only pageIndex, relying on
            // dateOffset and pageIndex having moved together. Returning to page 0 hides this
            // button; both branches show the forward button, set journeyDate and fetch.
            prev6days.setOnClickListener(view -> {
                if (availableDates.size() > 0) {
                    if (pageIndex > 0) {
                        dateOffset -= 6;
                        pageIndex--;
                        if (pageIndex < 1) {
                            view.setVisibility(View.INVISIBLE);
                            next6days.setVisibility(View.VISIBLE);
                            journeyDate = availableDates.get(dateOffset);
                            if (Checks.isNotNull(seatAvlData)) {
                                if (Checks.isNotNullOrEmpty(seatAvlData.getTrainNo())) {
                                    fetchAvailability(journeyDate, quotaCode, seatAvlData.getTrainNo(), seatAvlData.getFrom(), seatAvlData.getTo(), selectedClass);
                                }
                            }
                        } else {
                            journeyDate = availableDates.get(dateOffset);
                            next6days.setVisibility(View.VISIBLE);
                            if (Checks.isNotNull(seatAvlData)) {
                                if (Checks.isNotNullOrEmpty(seatAvlData.getTrainNo())) {
                                    fetchAvailability(journeyDate, quotaCode, seatAvlData.getTrainNo(), seatAvlData.getFrom(), seatAvlData.getTo(), selectedClass);
                                }
                            }
                        }
                    }
                }
            });
        }
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, and getWindow() may be
        // null; in either case no animation style is set.
        WindowManager.LayoutParams params = null;
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                params = window.getAttributes();
            }
        }
        if (params != null) {
            params.windowAnimations = R.style.MySeatDialogAnim;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, and onCreate comes before
        // onCreateDialog in the fragment lifecycle.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyAppTheme_NoActionBar);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public final void fetchAvailability(@NotNull String nextDate, @NotNull String quotaCode, @NotNull String trainNo, @NotNull String fromStn, @NotNull String toStn, @NotNull String avlClass) {

        // The loading state hides the list and shows the message view. Only the callbacks change
        // this state afterwards, each in its own way.
        progressBar.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.VISIBLE);
        recyclerViewAvl.setVisibility(View.GONE);
        messageLayout.setText("Please wait....");

        // Converts a journeyDate in shortDateFormat into yyyyMMdd text; the fifth of March of a
        // year becomes that year followed by 0305.
        SimpleDateFormat currdate = new SimpleDateFormat("yyyyMMdd");
        String outputDate;
        try {
            outputDate = currdate.format(AppUtils.shortDateFormat.parse(nextDate));
        } catch (ParseException e) {
            // rethrowUnchecked throws the ParseException itself, unwrapped. The throw statement
            // only lets flow analysis treat outputDate as assigned after the try.
            throw rethrowUnchecked(e);
        }

        // The request takes a list of classes, but only the currently selected one is sent.
        ArrayList<String> list = new ArrayList<>();
        list.add(avlClass);

        SharedPreferences preferences = ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
        // An empty user id is sent when none has been stored under "user_id".
        String userId = preferences.getString("user_id", "");

        AvailabilityRequest avlRequest = new AvailabilityRequest(list, "https://www.irctc.co.in/", fromStn, quotaCode, outputDate, toStn, trainNo, userId);
        String bodyData = new Gson().toJson(avlRequest);

        // The serialised AvailabilityRequest is posted as a JSON body.
        RequestBody requestBody = RequestBody.Companion.create(bodyData, MediaType.Companion.parse("application/json; charset=utf-8"));
        ServiceGenerator.Companion
                .getRetrofitInstance("https://irctc.corover.ai")
                .create(HttpService.class)
                .getSeatAvailabilityIRCTC(requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                        // The callbacks touch fragment views without checking whether the fragment
                        // is still attached. After dismissal getContext() is null, so onFailure's
                        // toast needs the fragment to be attached.
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A null body (non-2xx response) makes Gson return null, so getError()
                            // throws. The catch logs it and shows the error message.
                            AvailabilityResponse availability = new Gson().fromJson(response.body(), AvailabilityResponse.class);
                            // The reply counts as usable only when it has no error, carries a
                            // SeatAvlIRCTCRoot and that root has no error message.
                            if (availability.getError() == null) {
                                SeatAvlIRCTCRoot seatAvl = availability.getSeatAvlIRCTCRoot();
                                // A reply without the payload shows the error message, like one
                                // with an error.
                                if (seatAvl != null && seatAvl.getErrorMessage() == null) {
                                    messageLayout.setVisibility(View.GONE);
                                    Context context = getContext();
                                    // Each successful reply gets a fresh adapter, which replaces
                                    // the rows of any earlier page or class.
                                    SeatAvlAdapter seatAvlAdapter = new SeatAvlAdapter(context, seatAvl);
                                    recyclerViewAvl.setHasFixedSize(true);
                                    recyclerViewAvl.setLayoutManager(new LinearLayoutManager(getContext()));
                                    recyclerViewAvl.setAdapter(seatAvlAdapter);
                                    recyclerViewAvl.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerViewAvl.setVisibility(View.GONE);
                                    messageLayout.setVisibility(View.VISIBLE);
                                    messageLayout.setText("Something went wrong.\nTry again Later");
                                }
                            } else {
                                recyclerViewAvl.setVisibility(View.GONE);
                                messageLayout.setVisibility(View.VISIBLE);
                                messageLayout.setText("Something went wrong.\nTry again Later");
                            }
                        } catch (Exception e2) {
                            // On a parse or null failure the list stays hidden from the loading
                            // state, and the message view, already visible, gets the error text.
                            AppUtils.logError("NextSeatAvl: ", e2);
                            messageLayout.setText("Something went wrong.\nTry again Later");
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        // onFailure runs for transport failures, such as no connection, and not
                        // for HTTP error statuses, which go to onResponse.
                        recyclerViewAvl.setVisibility(View.GONE);
                        messageLayout.setVisibility(View.VISIBLE);
                        messageLayout.setText("Something went wrong.\nTry again Later");
                        progressBar.setVisibility(View.GONE);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Error: Unable to connect server. Please try after some time", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The call site infers T as RuntimeException, and the cast is erased at run time, so the
        // original checked exception propagates undeclared.
        throw (T) thrown;
    }

    /**
     * Renders one row per entry of getAvlDayList from a single SeatAvlIRCTCRoot; every row shows
     * the same total fare taken from the root.
     */
    public static final class SeatAvlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public SeatAvlIRCTCRoot seatAvlData;

        public SeatAvlAdapter(@NotNull Context context, @NotNull SeatAvlIRCTCRoot seatAvlIRCTCRoot) {
            this.context = context;
            this.seatAvlData = seatAvlIRCTCRoot;
        }

        @Override
        public int getItemCount() {
            // The count is the list size only when Checks.hasItems accepts the list; otherwise it
            // is 0 and no rows are bound.
            if (Checks.hasItems(seatAvlData.getAvlDayList())) {
                return seatAvlData.getAvlDayList().size();
            }
            return 0;
        }

        @Override
        @NotNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            // There is a single view type, so every holder is a DayViewHolder and the instanceof
            // check in onBindViewHolder always passes.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.availaibility_six_day_cal, parent, false);
            return new DayViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DayViewHolder) {
                DayViewHolder dayHolder = (DayViewHolder) holder;
                dayHolder.dateView.setText(seatAvlData.getAvlDayList().get(position).getAvailablityDate());
                if (Checks.isNotNull(seatAvlData.getAvlDayList().get(position))) {
                    Context context;
                    int color;
                    String availablityStatus = seatAvlData.getAvlDayList().get(position).getAvailablityStatus();
                    // The status turns red if it contains "WL", "DEPARTED" or "NOT",
                    // case-sensitively, and green otherwise. "AVAILABLE-0012" is green, while
                    // "GNWL12/WL10" and "NOT AVAILABLE" are red.
                    if (!availablityStatus.contains("WL") && !seatAvlData.getAvlDayList().get(position).getAvailablityStatus().contains("DEPARTED") && !seatAvlData.getAvlDayList().get(position).getAvailablityStatus().contains("NOT")) {
                        context = this.context;
                        color = R.color.green;
                    } else {
                        context = this.context;
                        color = R.color.red;
                    }
                    // ContextCompat.getColor resolves the colour resource to an ARGB int against
                    // the adapter's context.
                    dayHolder.statusView.setTextColor(ContextCompat.getColor(context, color));
                    dayHolder.statusView.setText(seatAvlData.getAvlDayList().get(position).getAvailablityStatus());
                }
                dayHolder.fareView.setText(seatAvlData.getTotalFare());
            }
        }

        /**
         * An inner class, so the click listener can use the adapter's context field.
         */
        public final class DayViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout bookTicketLayout;
            public AppCompatTextView dateView;
            public AppCompatTextView statusView;
            public AppCompatTextView fareView;

            public DayViewHolder(@NotNull View itemView) {
                super(itemView);

                bookTicketLayout = itemView.findViewById(R.id.bookTicket);
                dateView = itemView.findViewById(R.id.date);
                statusView = itemView.findViewById(R.id.avl_status);
                fareView = itemView.findViewById(R.id.fare);
                // Every row opens the same fixed address; the row's date and status are not passed
                // on.
                bookTicketLayout.setOnClickListener(view -> {
                    String uri = "https://www.irctc.co.in";
                    String chromePackage = "com.android.chrome";
                    PackageManager manager = context.getPackageManager();
                    boolean chromeInstalled = false;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent;
                        // any exception counts as not installed.
                        manager.getPackageInfo(chromePackage, PackageManager.GET_ACTIVITIES);
                        chromeInstalled = true;
                    } catch (Exception e2) {
                        // Chrome is not installed
                    }
                    if (chromeInstalled) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                        builder.addDefaultShareMenuItem();
                        builder.setStartAnimations(context, R.anim.enter, R.anim.exit);
                        builder.setExitAnimations(context, R.anim.enter, R.anim.exit);
                        CustomTabsIntent customTabsIntent = builder.build();
                        // setPackage pins the custom tab to that browser package instead of
                        // letting the system choose a handler.
                        customTabsIntent.intent.setPackage(chromePackage);
                        customTabsIntent.launchUrl(context, Uri.parse(uri));
                    } else {
                        try {
                            // The fallback is a plain ACTION_VIEW intent for any app that handles
                            // the address; if none exists, startActivity throws
                            // ActivityNotFoundException and a toast is shown.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(context, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }
    }

}
