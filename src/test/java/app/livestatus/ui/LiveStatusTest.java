/*
 * Robolectric tests of the live status flow, all driving the real screens. openLiveTab starts
 * MainActivity, waits until the train table that feeds the suggestions is filled, and switches to
 * the tab. openTimeline picks the train, and search() taps search and returns the Intent of the
 * screen it starts, which is then built by hand. Network failures are simulated by swapping the
 * static RestHttpApiClient.interceptor, which each Retrofit client built later picks up. The tall
 * screen qualifier keeps every timeline row laid out, so findViewHolderForAdapterPosition returns
 * a holder for each stop.
 */
package app.livestatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;
import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.database.TrainDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.ads.RestHttpApiClient;
import okhttp3.Interceptor;

/** Live status tab: a picked train opens its timeline, whose run date and refresh ask the running status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class LiveStatusTest extends AppTest {

    /** 12723 of stubs/railway.json: HYB NGP BPL JHS AGC NDLS, passing Itarsi (ET) and Gwalior (GWL). */
    private static final String TRAIN = "12723- TELANGANA EXPRESS";

    /**
     * Set by openLiveTab. search and the preference check read it, so a test must open the tab
     * first.
     */
    private MainActivity main;

    private AutoCompleteTextView openLiveTab() {
        main = StartApp.startMainActivity();
        // Suggestions come from this table. Typing before all 16 rows are in could leave the
        // adapter short or empty.
        await(() -> TrainDatabase.getInstance(main).getTempTrainsDao().getCountFromDB() == 16);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        // Idling lets the tab's fragment attach before its field is looked up; otherwise
        // findViewById returns null.
        shadowOf(main.getMainLooper()).idle();
        return main.findViewById(R.id.numberText);
    }

    /** Taps search with the text as it is and returns the screen the reply opens (null if none). */
    private Intent search() {
        main.findViewById(R.id.search_livetrain_btn).performClick();
        // The progress view is gone once the reply has been handled. When validation rejects the
        // text, no activity starts and the result is null.
        await(() -> main.findViewById(R.id.liveProgress).getVisibility() == View.GONE);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Types part of the name, picks the train from the suggestions and opens its timeline. */
    private LiveStatusResult openTimeline() {
        AutoCompleteTextView field = openLiveTab();
        field.requestFocus();
        field.setText("telan");
        // Exactly one stored train contains "telan", so the list has one entry.
        await(() -> field.getAdapter() != null && field.getAdapter().getCount() == 1);
        // The drop-down must be shown and the looper idled before setListSelection has a row to
        // select. performCompletion then copies that row's text into the field, as a tap would.
        field.showDropDown();
        shadowOf(main.getMainLooper()).idle();
        field.setListSelection(0);
        field.performCompletion();
        assertEquals(TRAIN, field.getText().toString());
        // Robolectric records started activities instead of launching them, so the result screen
        // is built from the captured Intent.
        return Robolectric.buildActivity(LiveStatusResult.class, search()).setup().get();
    }

    private static View row(LiveStatusResult result, int stop) {
        // Adapter position 0 is not a stop, so stop n sits at position n + 1. For example, stop 0
        // (HYB) is at position 1.
        return ((RecyclerView) result.findViewById(R.id.liveStatusRecycler)).findViewHolderForAdapterPosition(stop + 1).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void refreshed(LiveStatusResult result) {
        // A refresh counts as done only when the progress view is gone and the refresh icon has
        // stopped animating.
        await(() -> result.findViewById(R.id.centerProgress).getVisibility() == View.GONE);
        assertNull(result.findViewById(R.id.refreshLiveStatus).getAnimation());
    }

    @Test
    public void pickedTrainOpensItsTimelineWithHaltsAndThePassedStations() {
        LiveStatusResult result = openTimeline();

        // Six stops plus the leading row give 7 items.
        assertEquals(7, ((RecyclerView) result.findViewById(R.id.liveStatusRecycler)).getAdapter().getItemCount());
        assertEquals("START", text(row(result, 0), R.id.schArrival));
        assertEquals("Sch. 06:00", text(row(result, 0), R.id.schDeparture));
        View nagpur = row(result, 1);
        assertEquals("NGP", text(nagpur, R.id.station_code));
        assertEquals("Sch. 14:35", text(nagpur, R.id.schArrival));
        assertEquals("Sch. 14:40", text(nagpur, R.id.schDeparture));
        // 5 m is 14:40 minus 14:35.
        assertEquals("5 m", text(nagpur, R.id.halt));
        assertEquals("PF: 2", text(nagpur, R.id.platform));
        assertEquals("577 KM", text(nagpur, R.id.distance));
        // Itarsi lies between NGP and BPL, as Gwalior does between JHS and AGC, so both rows
        // report one.
        assertEquals("1 Intermediate Stations", text(nagpur, R.id.intermediateStationCount));
        assertEquals("END", text(row(result, 5), R.id.schDeparture));
        // No stop has been passed in the first timeline, so the first line found is empty.
        assertEquals(0, result.findViewById(R.id.liveStatusRecycler).findViewById(R.id.progressive_line).getLayoutParams().height);

        nagpur.findViewById(R.id.containerStoppage).performClick();
        shadowOf(result.getMainLooper()).idle();
        RecyclerView passed = nagpur.findViewById(R.id.subrecyclerView);
        assertEquals(View.VISIBLE, passed.getVisibility());
        assertEquals(1, passed.getChildCount());
        assertEquals("Itarsi Jn", text(passed.getChildAt(0), R.id.stationName));
        // Passed stations show 12-hour times, while stops show 24-hour "Sch." times.
        assertEquals("07:37 PM", text(passed.getChildAt(0), R.id.schDeparture));
        assertEquals("872 KM", text(passed.getChildAt(0), R.id.distance));
        assertEquals("1 Intermediate Stations", text(row(result, 3), R.id.intermediateStationCount));
        // Closed again, the stop not reached yet keeps an empty line.
        nagpur.findViewById(R.id.containerStoppage).performClick();
        assertEquals(View.GONE, passed.getVisibility());
        assertEquals(0, nagpur.findViewById(R.id.progressive_line).getLayoutParams().height);

        // The picked train is offered again on the tab.
        assertEquals(TRAIN, main.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE).getString("live_train_no", ""));
    }

    @Test
    public void emptyFieldAndUnpickedTextShowTheirMessages() {
        AutoCompleteTextView field = openLiveTab();
        // Empty text fails before any request, so no screen opens.
        field.setText("");
        assertNull(search());
        assertEquals("Please Enter Trains Name/Number", ShadowToast.getTextOfLatestToast());
        field.setText("TELANGANA");
        assertNull(search());
        assertEquals("Please Select valid train from List", ShadowToast.getTextOfLatestToast());
        field.setText("12-");
        // Reset first, because this toast has the same text as the previous one and the assertion
        // could otherwise pass on the old toast.
        ShadowToast.reset();
        assertNull(search());
        assertEquals("Please Select valid train from List", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runDatePickerChangesTheRunDateShownAndAskedFor() {
        LiveStatusResult result = openTimeline();
        SimpleDateFormat shown = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        // The run date starts at today.
        assertEquals(shown.format(day.getTime()), text(result.getWindow().getDecorView(), R.id.runDate));

        result.findViewById(R.id.runDate).performClick();
        shadowOf(result.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // radio4 starts checked while the run date is today.
        assertTrue(((RadioButton) picker.findViewById(R.id.radio4)).isChecked());
        // Two days back gives the label radio2 must carry, such as "Day before yesterday (Mon 05)"
        // when today is Wednesday the 7th.
        day.add(Calendar.DATE, -2);
        assertEquals("Day before yesterday (" + new SimpleDateFormat("EEE dd", Locale.US).format(day.getTime()) + ")",
                text(picker, R.id.radio2));
        ((RadioButton) picker.findViewById(R.id.radio2)).performClick();
        refreshed(result);

        assertEquals(shown.format(day.getTime()), text(result.getWindow().getDecorView(), R.id.runDate));
        // For a past run, the first stop's scharr holds that run's date as dd-MM-yyyy, while
        // today's run gives a bare time (see "06:00" below).
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime()),
                result.liveStatusRoot.getData().getRoute().get(0).getScharr());
        // That run's status comes the other way (RunningStatusCallback) and reads the same update time.
        String hint = text(row(result, result.liveStatusRoot.getData().getCurrentIndex()), R.id.hintText);
        // Either outcome is accepted, since the stub may report the train as waiting or as having
        // arrived.
        assertTrue(hint, hint.matches("(Waiting for status update|Arrived at .+)\n Updated .+ ago"));
    }

    /** Today's run: its status comes with the route asked without the schedule (RouteStatusCallback). */
    @Test
    public void refreshShowsWhereTheTrainIsItsDelayAndWhenItWasUpdated() {
        LiveStatusResult result = openTimeline();
        result.findViewById(R.id.refreshLiveStatus).performClick();
        refreshed(result);

        assertEquals("06:00", result.liveStatusRoot.getData().getRoute().get(0).getScharr());
        // Today's run may not have started yet, so the train is at any stop.
        int at = result.liveStatusRoot.getData().getCurrentIndex();
        View current = row(result, at);
        assertEquals(View.VISIBLE, current.findViewById(R.id.currentStationView).getVisibility());
        String hint = text(current, R.id.hintText);
        // At stop 0 only a departure is expected; at any later stop an arrival is expected.
        assertTrue(hint, hint.matches((at == 0 ? "Waiting for status update" : "Arrived at .+") + "\n Updated .+ ago"));
        assertTrue(text(current, at == 0 ? R.id.expDeparture : R.id.expectedArrival).matches("Exp\\. \\d\\d:\\d\\d"));
        // Only stops before the current one draw a filled line. For example, with at = 2, stops 0
        // and 1 have height > 0 and stops 2 to 5 have 0.
        for (int stop = 0; stop < 6; stop++) {
            int line = row(result, stop).findViewById(R.id.progressive_line).getLayoutParams().height;
            assertTrue(stop + ": " + line, stop < at ? line > 0 : line == 0);
        }
    }

    @Test
    public void refreshWithTheConnectionLostSaysSo() {
        LiveStatusResult result = openTimeline();
        // Kept so the finally block can restore it. The field is static, so a leaked failing
        // interceptor would break later tests.
        Interceptor interceptor = RestHttpApiClient.interceptor;
        // Every request now fails, so the refresh must end with the toast and stop its progress.
        RestHttpApiClient.interceptor = chain -> {
            throw new IOException("connection lost");
        };
        try {
            result.findViewById(R.id.refreshLiveStatus).performClick();
            await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
            refreshed(result);

            // Yesterday's run: where its status is kept is answered, the status itself is not.
            RestHttpApiClient.interceptor = chain -> {
                // Only the liveRunningStatus request fails; all others reach the saved interceptor
                // and get their stub replies.
                if (chain.request().url().encodedPath().endsWith("liveRunningStatus")) {
                    throw new IOException("connection lost");
                }
                return interceptor.intercept(chain);
            };
            // Cleared so the await below waits for a new toast, not the one from the first
            // failure.
            ShadowToast.reset();
            result.findViewById(R.id.runDate).performClick();
            shadowOf(result.getMainLooper()).idle();
            ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio3)).performClick();
            await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
            refreshed(result);
        } finally {
            RestHttpApiClient.interceptor = interceptor;
        }
    }
}
