/*
 * Robolectric tests of the PNR tab, reached through the bottom navigation item
 * navigation_dashboard. search types a number, taps search, waits until the progress bar is hidden
 * and returns the Intent the reply started, taking it off the queue so later calls see only newer
 * ones. Results are checked on a PNRResult built from that Intent and in UserDatabase's PNR table,
 * which backs the history list. The tall screen qualifier matters because getChildCount counts
 * only laid-out rows, so the passenger and history counts assume every row fits on screen.
 */
package app.ui.pnrsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.searchpnr.PNRResult;
import com.velrelio.irctc.activities.searchtrains.SearchTrainResultTest;
import com.velrelio.irctc.database.UserDatabase;
import com.velrelio.irctc.database.dao.PNRStatusDAO;
import com.velrelio.irctc.database.entity.PNRStatusDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/** PNR tab: a search opens PNRResult, searches are kept in the history, which opens and deletes rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PnrSearchTest extends AppTest {

    /** Booking of stubs/bookings.json: 12951 MMCT-NDLS in 3A, three days or more ahead, two waitlisted. */
    private static final String PNR = "2418790351";

    /**
     * Set by openPnrTab, which each test calls first.
     */
    private MainActivity main;

    private void openPnrTab() {
        main = StartApp.startMainActivity();
        tab(R.id.navigation_dashboard);
    }

    /**
     * Idling commits the fragment change so the chosen tab's views exist when the test reads them.
     */
    private void tab(int item) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        shadowOf(main.getMainLooper()).idle();
    }

    /** Types the number, taps search and returns the screen the reply opens (null if none opens). */
    private Intent search(String pnr) {
        ((TextView) main.findViewById(R.id.pnrText)).setText(pnr);
        main.findViewById(R.id.search_btn).performClick();
        // The hidden progress bar is the sign that the reply, or the empty-field refusal, has been
        // handled.
        await(() -> main.findViewById(R.id.pnrProgrss).getVisibility() == View.GONE);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsTheBookingOnPnrResult() throws Exception {
        openPnrTab();
        // A null Intent from search, meaning nothing opened, would fail here while the activity is
        // built.
        PNRResult result = Robolectric.buildActivity(PNRResult.class, search(PNR)).setup().get();

        assertEquals("12951 MUMBAI RAJDHANI", text(result, R.id.trainNameNum));
        assertEquals("MMCT", text(result, R.id.fromStation));
        assertEquals("NDLS", text(result, R.id.toStation));
        assertEquals(PNR, text(result, R.id.pnrNum));
        assertEquals("Chart Not Prepared", text(result, R.id.chartStatus));
        String start = text(result, R.id.startDate);
        // The departure time is fixed, and only the date, which depends on the day the booking is
        // served, is matched by pattern.
        assertTrue(start, start.matches("17:00 \\d\\d-\\d\\d-\\d{4}"));
        assertTrue(text(result, R.id.endDate).matches("\\d\\d:\\d\\d \\d\\d-\\d\\d-\\d{4}"));
        // The date part after the space is parsed in English and formatted as a full day name in
        // the default locale, the same way the screen is expected to show it.
        String day = new SimpleDateFormat("EEEE", Locale.getDefault())
                .format(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(start.split(" ")[1]));
        assertEquals(day, text(result, R.id.weekDay));
        assertEquals(View.GONE, result.findViewById(R.id.fareLayout).getVisibility());
        // The legend holds nine children.
        assertEquals(9, ((LinearLayout) result.findViewById(R.id.legendLayout)).getChildCount());

        RecyclerView passengers = result.findViewById(R.id.pnrStatusRecycler);
        assertEquals(2, passengers.getChildCount());
        View second = passengers.getChildAt(1);
        assertEquals("Pass2", ((TextView) second.findViewById(R.id.passName)).getText().toString());
        // The booking status is fixed, while the current status only has to start with one of the
        // three allowed prefixes.
        assertEquals("WL 22", ((TextView) second.findViewById(R.id.bookingStatus)).getText().toString());
        assertTrue(((TextView) second.findViewById(R.id.currentStatus)).getText().toString().matches("(CNF/B|RAC |WL ).+"));
    }

    /** The user leaves the tab before the reply: the result still opens and is kept in the history. */
    @Test
    public void replyAfterLeavingTheTabStillOpensTheResult() {
        openPnrTab();
        // Requests made after this wait on the latch, so the reply comes after the tab switch.
        CountDownLatch slowNetwork = holdRequests();
        ((TextView) main.findViewById(R.id.pnrText)).setText(PNR);
        // The click is made directly, because the search helper would wait for a reply that is
        // still held.
        main.findViewById(R.id.search_btn).performClick();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slowNetwork.countDown();
        // Even after leaving the tab, the reply opens PNRResult and saves the PNR to the history.
        assertEquals(PNRResult.class.getName(), SearchTrainResultTest.started(main).getComponent().getClassName());
        assertEquals(PNR, UserDatabase.instance.pnrStatusDAO().getPNRByNumber(PNR).getPnrNumber());
    }

    @Test
    public void emptyFieldAsksForTheNumberAndUnknownPnrShowsTheServerError() {
        openPnrTab();
        // An empty number is refused with a toast and no screen, and the progress bar is left
        // hidden.
        assertNull(search(""));
        assertEquals("Please Enter PNR Status", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.pnrProgrss).getVisibility());

        assertNull(search("1234567890"));
        assertEquals("Invalid PNR number", ShadowToast.getTextOfLatestToast());
        // Neither refused search is saved, so the history table stays empty.
        assertTrue(UserDatabase.instance.pnrStatusDAO().getAllPNR().isEmpty());
    }

    @Test
    public void historyKeepsOneRowPerPnrOpensAndDeletesIt() {
        openPnrTab();
        search(PNR);
        PNRStatusDAO dao = UserDatabase.instance.pnrStatusDAO();
        PNRStatusDatabase row = dao.getPNRByNumber(PNR);
        // Writing a stale chart status lets the repeat search below show that a second search of
        // the same PNR overwrites the stored row.
        row.setChartStatus("stale");
        dao.updatePNRStatus(row);
        search(PNR);
        search("8839102476");
        // Three searches leave two rows, since the repeated PNR keeps a single row.
        assertEquals(2, dao.getAllPNR().size());

        // Back on the tab the list shows both searches, the first one refreshed.
        tab(R.id.navigation_home);
        // Leaving and returning rebuilds the tab, so the history list is read again from the
        // database.
        tab(R.id.navigation_dashboard);
        RecyclerView history = main.findViewById(R.id.pnrHistoryRecycler);
        assertEquals(2, history.getChildCount());
        View first = history.getChildAt(0);
        assertEquals(PNR, ((TextView) first.findViewById(R.id.pnrNumber)).getText().toString());
        // The stale status written earlier has been replaced by the server's value.
        assertEquals("Chart Not Prepared", ((TextView) first.findViewById(R.id.chartStatus)).getText().toString());
        assertTrue(main.findViewById(R.id.recentText).isShown());

        // Tapping a history row opens PNRResult for that PNR with its two passengers.
        first.findViewById(R.id.pnrHistoryContainer).performClick();
        PNRResult result = Robolectric.buildActivity(PNRResult.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(PNR, text(result, R.id.pnrNum));
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.pnrStatusRecycler)).getChildCount());

        first.findViewById(R.id.deletePNR).performClick();
        // Idling lets the list apply the deletion before its children are counted.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(1, history.getChildCount());
        assertEquals("8839102476", ((TextView) history.getChildAt(0).findViewById(R.id.pnrNumber)).getText().toString());
        history.getChildAt(0).findViewById(R.id.deletePNR).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(0, history.getChildCount());
        // Once the history is empty, the recent-searches heading is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.recentText).getVisibility());
    }
}
