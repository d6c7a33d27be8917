/*
 * Robolectric tests of the station tab on MainActivity, opened by openTab through the bottom
 * navigation. search types into the station field and taps the button without waiting, and
 * awaitToast then waits for the expected toast and checks that the progress spinner is hidden.
 * Outcomes are read from toasts, the no-internet dialog and the next started activity. The board
 * test builds the started activity to check its header and rows. RailwayServer.setOutage switches
 * the server into failing and AppTest switches it back before each test.
 */
package app.trains.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.stationstatus.BelsaRix;
import com.velrelio.irctc.activities.stationstatus.StationStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.IdRes;
import stubs.railway.RailwayServer;

/** The station tab: the station board, and what a failed call does on its three searches. */
@RunWith(RobolectricTestRunner.class)
public class StationStatusTest extends AppTest {

    /**
     * Set by openTab, which every test calls first.
     */
    MainActivity main;

    void openTab() {
        main = StartApp.startMainActivity();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.live_station_status);
        // Idling commits the fragment transaction started by the item selection, so the tab's
        // views can be found afterwards.
        shadowOf(main.getMainLooper()).idle();
    }

    TextView station() {
        return main.findViewById(IdRes.stationNameCode);
    }

    void search(String text) {
        station().setText(text);
        main.findViewById(IdRes.search_station_status_btn).performClick();
    }

    /**
     * The spinner check after the toast proves the error path hides it and does not leave it
     * spinning.
     */
    void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.stationProgress).getVisibility());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * New Delhi over 8 hours: the board of the trains due then. The stand-in server computes them from the
     * clock; in the few hours without one (about 2% of the time, on days its early train is cancelled) it
     * answers the "no trains" message, which the code toasts.
     */
    @Test
    public void stationBoardListsTheTrainsDueInTheChosenHours() {
        openTab();
        station().performClick();
        shadowOf(main.getMainLooper()).idle();
        // The station field opens the same picker, under the tag search_train, that the search tab
        // uses.
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("search_train");
        ((TextView) picker.getView().findViewById(R.id.searchView)).setText("ndls");
        ((ListView) picker.getView().findViewById(R.id.suggestionListList)).performItemClick(null, 0, 0);
        shadowOf(main.getMainLooper()).idle();
        assertEquals("NDLS-New Delhi", station().getText().toString());
        // Choosing eight hours changes the window quoted by both the board header and the
        // no-trains toast.
        main.findViewById(R.id.radio_hrs8).performClick();
        main.findViewById(IdRes.search_station_status_btn).performClick();

        String none = "No trains at New Delhi in the next 8 hours";
        // peekNextStartedActivity does not consume the Intent, so the getNextStartedActivity below
        // still returns it; either a board or the no-trains toast ends the wait.
        await(() -> shadowOf(main).peekNextStartedActivity() != null || none.equals(ShadowToast.getTextOfLatestToast()));
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(View.GONE, main.findViewById(R.id.stationProgress).getVisibility());
        if (board != null) {
            StationStatusActivity activity = Robolectric.buildActivity(StationStatusActivity.class, board).setup().get();
            // matches() must run before group(1) is read below, or group throws
            // IllegalStateException.
            Matcher header = Pattern.compile("(\\d+) trains will arrive/depart from NDLS in next 8 Hrs")
                    .matcher(((TextView) activity.findViewById(R.id.headerMsg)).getText());
            assertTrue(header.matches());
            RecyclerView rows = activity.findViewById(R.id.stationStatusRecycler);
            // The rows arrive after the activity is set up, so each pass runs the looper for 50 ms
            // until the list has laid out at least one child.
            await(() -> {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return rows.getChildCount() > 0;
            });
            // The count in the header must equal the adapter's size, for example a header starting
            // with 12 needs 12 rows.
            assertEquals(Integer.parseInt(header.group(1)), rows.getAdapter().getItemCount());
            View first = rows.getChildAt(0);
            // Expected row formats, for example "PF - 3", "Source" or "Sch. 08:15", and "ON TIME"
            // or "Delay by 00:20 Hrs".
            assertTrue(text(first, R.id.trainNum).matches("\\d{5}"));
            assertTrue(text(first, R.id.platform).matches("PF - \\d+"));
            assertTrue(text(first, R.id.schArrival).matches("Source|Sch\\. \\d\\d:\\d\\d"));
            assertTrue(text(first, R.id.delayArrival).matches("ON TIME|Delay by \\d\\d:\\d\\d Hrs"));
        }

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.live_station_status);
        shadowOf(main.getMainLooper()).idle();
        assertEquals("NDLS-New Delhi", station().getText().toString());
    }

    @Test
    public void emptyFieldNoNetworkAndStationWithoutTrains() {
        openTab();
        // An empty field is refused with a toast during the click, before any request.
        search("");
        assertEquals("Please Enter Station Name or Code", ShadowToast.getTextOfLatestToast());
        // Offline, the search shows the no-internet dialog; reconnecting below lets the same
        // search reach the server.
        setWifi(false);
        search("PUNE-Pune Jn");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.messageText);
        assertEquals(main.getString(R.string.no_internet), message.getText().toString());
        setWifi(true);
        search("PUNE-Pune Jn");
        // With no hours radio chosen, the toast quotes a two-hour window.
        awaitToast("No trains at Pune Jn in the next 2 hours");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedCallsToastAndHideTheSpinner() {
        openTab();
        RailwayServer.setOutage(true);
        search("NDLS-New Delhi");
        awaitToast("Oops! Something Went Wrong. Please try again later");
        // Clearing the toasts makes the next awaitToast wait for a new toast, since the same text
        // is already the latest and would match at once.
        ShadowToast.reset();
        // During the outage the diverted-trains search stays on the tab, toasts and opens nothing.
        main.findViewById(IdRes.divertedView).performClick();
        awaitToast("Oops! Something Went Wrong. Please try again later");
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        main.findViewById(IdRes.canceledView).performClick();
        // The canceled-trains button opens BelsaRix at once, without waiting for a reply, so that
        // activity's own call is the one that fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BelsaRix.class.getName(), intent.getComponent().getClassName());
        ShadowToast.reset();
        BelsaRix cancelled = Robolectric.buildActivity(BelsaRix.class, intent).setup().get();
        await(() -> "Oops! Something Went Wrong. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        // The failure must also hide the spinner inside BelsaRix.
        assertEquals(View.GONE, cancelled.findViewById(IdRes.centerProgress).getVisibility());
    }
}
