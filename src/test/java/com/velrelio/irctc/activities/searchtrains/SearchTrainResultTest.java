/*
 * Runs a Rajdhani search from MainActivity and checks the result screen and what its rows open.
 * That covers fares and availability per class, the hint laid over the first opening, the seat
 * calendar with paging, quota and booking, the route map and the live status screen.
 * searchRajdhani is the shared path: it fills the train field, taps search, takes the intent the
 * main screen starts via started, and builds SearchTrainResult from it with open. The helpers poll
 * while advancing the main looper, since rows only appear after layout passes.
 */
package com.velrelio.irctc.activities.searchtrains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;
import com.velrelio.irctc.activities.livestatus.LiveStatusResult;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.main.MapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.RestHttpApiClient;
import app.searchtrain.home.SeatAvlCalendarFragment;
import app.ui.IdRes;

/** The result list of a search for the Mumbai Rajdhani (12951, MMCT-NDLS, classes 1A 2A 3A) and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SearchTrainResultTest extends AppTest {

    /** Waits while letting the clock run, so that layout passes happen. */
    static void waitFor(BooleanSupplier condition) {
        // Each poll advances the main looper 50 ms, so posted layout and adapter work runs between
        // checks.
        await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Opens the result screen of a search and waits for its rows. */
    public static SearchTrainResult open(Intent search) {
        // setup() takes the activity through create, start and resume before its rows are awaited.
        SearchTrainResult result = Robolectric.buildActivity(SearchTrainResult.class, search).setup().get();
        waitFor(() -> list(result).getChildCount() > 0);
        return result;
    }

    static RecyclerView list(SearchTrainResult result) {
        return result.findViewById(IdRes.searchResultRecycler);
    }

    /** The row of one class of the first train. */
    static View classRow(SearchTrainResult result, int index) {
        // Child 0 is the first train, and seatFareLayout holds one row per class, so for the
        // Rajdhani index 2 is its third class, 3A.
        return ((ViewGroup) list(result).getChildAt(0).findViewById(R.id.seatFareLayout)).getChildAt(index);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static SearchTrainResult searchRajdhani() {
        MainActivity main = StartApp.startMainActivity();
        ((TextView) main.findViewById(IdRes.trainNameNum)).setText("12951- MUMBAI RAJDHANI");
        main.findViewById(IdRes.search_btn_trains_num).performClick();
        return open(started(main));
    }

    /** Waits for the screen that the activity starts. */
    public static Intent started(Activity from) {
        // A one-element array lets the lambda hand out the intent it polled.
        Intent[] next = new Intent[1];
        // Each poll consumes the next started intent, so the one returned is not seen again by
        // later calls.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void rowsGetFaresAndAvailabilityAndTheHintShowsOnce() {
        SearchTrainResult result = searchRajdhani();
        // Fare must read as a rupee sign followed by digits, and availability must be non-empty,
        // before the row is checked.
        waitFor(() -> text(classRow(result, 2), R.id.fare).matches("₹\\d+")
                && !text(classRow(result, 2), R.id.availability).isEmpty());
        assertEquals("3A-Third AC", text(classRow(result, 2), R.id.trainClassName));
        ViewGroup content = result.findViewById(android.R.id.content);
        // Two children in the content frame: the screen and the hint laid over it on the first
        // opening.
        assertEquals(2, content.getChildCount());

        // Opening the same search again shows only the screen, so the hint does not return.
        SearchTrainResult again = open(result.getIntent());
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void classTapOpensTheSeatCalendar() {
        SearchTrainResult result = searchRajdhani();
        // Class index 1 is 2A; the calendar opens with that class's tab selected among the three.
        classRow(result, 1).findViewById(R.id.mainContainer).performClick();
        waitFor(() -> result.getSupportFragmentManager().findFragmentByTag("search_seat") != null);
        SeatAvlCalendarFragment calendar = (SeatAvlCalendarFragment) result.getSupportFragmentManager().findFragmentByTag("search_seat");
        TabLayout tabs = calendar.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("2A", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // Six days per page; the adapter must have all six and the list must be laid out before
        // the first day is read.
        waitFor(() -> calendar.recyclerViewAvl.getAdapter() != null
                && calendar.recyclerViewAvl.getAdapter().getItemCount() == 6 && calendar.recyclerViewAvl.getChildCount() > 0);
        View first = calendar.recyclerViewAvl.getChildAt(0);
        String firstDay = text(first, R.id.date);
        assertTrue(text(first, R.id.fare).matches("\\d+"));
        assertTrue(text(first, R.id.avl_status).matches("[A-Z].*"));

        // Paging forward changes the first date, and paging back restores exactly the first date
        // seen.
        calendar.next6days.performClick();
        waitFor(() -> calendar.recyclerViewAvl.getChildCount() > 0
                && !text(calendar.recyclerViewAvl.getChildAt(0), R.id.date).equals(firstDay));
        calendar.prev6days.performClick();
        waitFor(() -> calendar.recyclerViewAvl.getChildCount() > 0
                && text(calendar.recyclerViewAvl.getChildAt(0), R.id.date).equals(firstDay));

        calendar.quotaContainer.performClick();
        AlertDialog quotas = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the quota list is Tatkal, which hides the next6days button.
        quotas.getListView().performItemClick(null, 1, 1);
        assertEquals(View.GONE, calendar.next6days.getVisibility());
        assertEquals("Tatkal", calendar.quotaView.getText().toString());

        // Back on the first class tab, booking from its first day opens the website through a view
        // intent.
        tabs.getTabAt(0).select();
        waitFor(() -> calendar.recyclerViewAvl.getChildCount() > 0);
        calendar.recyclerViewAvl.getChildAt(0).findViewById(R.id.bookTicket).performClick();
        Intent browser = started(result);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.irctc.co.in"), browser.getData());

        // Closed while a class is asked with the connection lost (AppTest puts the connection back):
        // the failure comes to a closed calendar.
        RestHttpApiClient.interceptor = chain -> {
            throw new IOException("connection lost");
        };
        // Selecting the second tab starts a fetch, and the calendar is dismissed before it can
        // answer.
        tabs.getTabAt(1).select();
        calendar.dismiss();
        result.getSupportFragmentManager().executePendingTransactions();
        // The failure message still reaches the dismissed fragment's view through the test's
        // reference, and nothing throws.
        await(() -> calendar.messageLayout.getText().toString().equals("Something went wrong.\nTry again Later"));
    }

    @Test
    public void routeIconShowsTheTimetable() {
        SearchTrainResult result = searchRajdhani();
        list(result).getChildAt(0).findViewById(R.id.trainRoute).performClick();
        Intent route = started(result);
        // The route intent is replayed into MapsActivity by hand, since Robolectric only records
        // started activities.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, route).setup().get();
        LinearLayout stops = maps.findViewById(R.id.trainSchedule);
        // Five stops on this route: the first shows START as its arrival and the last shows END as
        // its departure.
        assertEquals(5, stops.getChildCount());
        assertEquals("START", text(stops.getChildAt(0), R.id.arrival));
        assertEquals("END", text(stops.getChildAt(4), R.id.depart));
        // Looked up from the decor view, so the search covers the whole window.
        assertTrue(text(maps.getWindow().getDecorView(), R.id.trainNameNum).startsWith("12951"));
    }

    @Test
    public void liveIconOpensTheLiveStatus() {
        SearchTrainResult result = searchRajdhani();
        list(result).getChildAt(0).findViewById(R.id.liveTrain).performClick();
        Intent live = started(result);
        assertEquals(LiveStatusResult.class.getName(), live.getComponent().getClassName());
        // The extra must name the train, 12951, and building the screen from this intent must
        // succeed.
        assertTrue(live.getStringExtra("live_status_result").contains("12951"));
        Robolectric.buildActivity(LiveStatusResult.class, live).setup();
    }
}
