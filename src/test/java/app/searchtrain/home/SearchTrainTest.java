/*
 * Robolectric tests of the train search tab, run on the MainActivity that
 * StartApp.startMainActivity opens at the start of each test and keeps in the shared field main.
 * The helpers field, searchBetween and assertResult type into the tab's views, tap its buttons and
 * check the Intent a search starts. The tests idle the main looper after clicks that post work,
 * such as showing a dialog or committing a fragment. They then read the latest toast, dialog or
 * started activity. Network conditions come from the AppTest helpers setWifi, holdRequests and
 * await.
 */
package app.searchtrain.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.searchtrains.SearchTrainResult;
import com.velrelio.irctc.activities.searchtrains.SearchTrainResultTest;
import com.velrelio.irctc.database.TrainDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.concurrent.CountDownLatch;

import app.ui.IdRes;

/** The search tab: station picker, swap, date, train name field, and the two searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTrainTest extends AppTest {

    /**
     * Day, month and four-digit year joined by dashes, for example day 5 of month 3 gives 05-03
     * and then the year; the journey date field is expected to show dates in this form.
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Poorva Express (12304) is the one NDLS-PNBE train and doesn't run on Sundays; 12952 runs daily. */
    static final String SUNDAY = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY)).format(DMY);

    /**
     * Read by field and searchBetween, so each test assigns it before calling them.
     */
    MainActivity main;

    /**
     * The generic findViewById infers TextView here, so an id whose view is not a TextView fails
     * with a ClassCastException at the call site.
     */
    TextView field(int id) {
        return main.findViewById(id);
    }

    /** Fills the fields as typed and taps search between stations. */
    void searchBetween(String from, String to, String date) {
        field(IdRes.fromStation).setText(from);
        field(IdRes.toStation).setText(to);
        field(IdRes.journeyDate).setText(date);
        main.findViewById(IdRes.search_btn_trains_frag).performClick();
    }

    /**
     * The train number is searched with its quotes, so "12952" matches only a whole quoted value
     * and not a longer number containing it; on failure the message is the whole result extra;
     * fromStn and toStn hold only the codes, for example NDLS for NDLS-New Delhi.
     */
    static void assertResult(Intent result, String train, String from, String to) {
        assertEquals(SearchTrainResult.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("Search_Result"), result.getStringExtra("Search_Result").contains("\"" + train + "\""));
        assertEquals(from, result.getStringExtra("fromStn"));
        assertEquals(to, result.getStringExtra("toStn"));
    }

    @Test
    public void stationPickerSwapDateAndTrainNameField() {
        main = StartApp.startMainActivity();
        field(IdRes.fromStation).performClick();
        // Idling lets the click's fragment transaction commit; without it findFragmentByTag would
        // return null.
        shadowOf(main.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("search_train");
        ListView list = picker.getView().findViewById(R.id.suggestionListList);
        // The unfiltered count is kept so the next assertion can prove the query narrowed the
        // list.
        int all = list.getAdapter().getCount();
        ((TextView) picker.getView().findViewById(R.id.searchView)).setText("pnbe");
        // No idle comes between setText and the check, so the filtering must take effect
        // synchronously; the count must be above zero and below the full count.
        assertTrue(list.getAdapter().getCount() > 0 && list.getAdapter().getCount() < all);
        // With a null view and position 0, this picks the first suggestion left by the filter; the
        // idle that follows lets the dialog's dismissal finish before isAdded is checked.
        list.performItemClick(null, 0, 0);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(field(IdRes.fromStation).getText().toString().startsWith("PNBE-"));
        assertFalse(picker.isAdded());

        field(IdRes.toStation).setText("NDLS-New Delhi");
        // Swap exchanges the two texts, so the picked PNBE station moves to To and New Delhi to
        // From.
        main.findViewById(IdRes.swap).performClick();
        assertEquals("NDLS-New Delhi", field(IdRes.fromStation).getText().toString());
        assertTrue(field(IdRes.toStation).getText().toString().startsWith("PNBE-"));

        field(IdRes.journeyDate).performClick();
        shadowOf(main.getMainLooper()).idle();
        // The latest dialog is the date picker opened by the click above.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Forty days ahead gives a date that differs from the default, so the field can only match
        // if the picker's choice was written.
        LocalDate day = LocalDate.now().plusDays(40);
        // DatePicker months count from zero, so a date in month 3 is passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(day.format(DMY), field(IdRes.journeyDate).getText().toString());

        // The autocomplete list is read synchronously below, so the test first waits until the
        // train table holds 16 rows.
        await(() -> TrainDatabase.getInstance(main).getTempTrainsDao().getCountFromDB() == 16);
        AutoCompleteTextView name = main.findViewById(IdRes.trainNameNum);
        name.setText("rajdh");
        // Suggestions use the form number, dash, space, name, the same text searchByTrainNumber
        // types as a valid choice.
        assertEquals(6, name.getAdapter().getCount());
        assertEquals("12951- MUMBAI RAJDHANI", name.getAdapter().getItem(0).toString());
        long now = SystemClock.uptimeMillis();
        // A touch released one pixel inside the field's right edge at y = 1; the assertion below
        // shows that this touch empties the field.
        name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, name.getRight() - 1, 1, 0));
        assertEquals("", name.getText().toString());
    }

    @Test
    public void emptyStationsAndNoNetworkStopTheSearch() {
        main = StartApp.startMainActivity();
        // Each check raises its toast during the click itself, so no waiting is needed, and a
        // missing To station is reported even when From is filled.
        searchBetween("NDLS-New Delhi", "", SUNDAY);
        assertEquals("Please Enter To Stations", ShadowToast.getTextOfLatestToast());
        searchBetween("", "MMCT-Mumbai Central", SUNDAY);
        assertEquals("Please Enter From Stations", ShadowToast.getTextOfLatestToast());

        // With no active network the search shows the no-internet dialog instead of calling out,
        // and after idling no screen has opened.
        setWifi(false);
        searchBetween("NDLS-New Delhi", "MMCT-Mumbai Central", SUNDAY);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.messageText);
        assertEquals(main.getString(R.string.no_internet), message.getText().toString());
        shadowOf(main.getMainLooper()).idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchBetweenStationsListsTheTrainsOfThatDate() {
        main = StartApp.startMainActivity();
        searchBetween("NDLS-New Delhi", "MMCT-Mumbai Central", SUNDAY);
        // SearchTrainResultTest.started returns the Intent this search started.
        Intent result = SearchTrainResultTest.started(main);
        assertResult(result, "12952", "NDLS", "MMCT");
        // The Duronto (22210) runs Mon, Wed, Fri: IRCTC leaves it out; erail, asked in the Tatkal windows, does not
        LocalTime now = LocalTime.now();
        // && binds tighter than ||, so this holds from 10:00 to 10:29 and from 11:00 to 11:29; at
        // 11:15 the check below passes whatever the result, at 10:45 the result must not list
        // 22210.
        boolean tatkal = now.getHour() == 10 && now.getMinute() < 30 || now.getHour() == 11 && now.getMinute() < 30;
        assertTrue(tatkal || !result.getStringExtra("Search_Result").contains("22210"));
    }

    /** No direct train on that date: IRCTC answers with an error, and the search asks erail, which knows none or some. */
    @Test
    public void failedIrctcSearchFallsBackToErail() {
        main = StartApp.startMainActivity();
        searchBetween("PNBE-Patna Jn", "MMCT-Mumbai Central", SUNDAY);
        // The failure arrives asynchronously, so the test waits for the toast and then checks that
        // no result screen opened.
        await(() -> "Oops! Something Went Wrong. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Same date with the destination changed to PNBE, where the result must contain 12304.
        searchBetween("NDLS-New Delhi", "PNBE-Patna Jn", SUNDAY);
        Intent intent = SearchTrainResultTest.started(main);
        assertResult(intent, "12304", "NDLS", "PNBE");
        // The Intent is then passed to SearchTrainResultTest.open.
        SearchTrainResultTest.open(intent);
    }

    /** The user leaves the tab before the reply (here IRCTC's "no train that day"): nothing opens, the bar goes. */
    @Test
    public void replyAfterLeavingTheTabOpensNothing() {
        main = StartApp.startMainActivity();
        // Every request made after this blocks until the latch is counted down.
        CountDownLatch slowNetwork = holdRequests();
        searchBetween("NDLS-New Delhi", "PNBE-Patna Jn", SUNDAY);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // One second on the main looper lets the tab switch finish while the request is still
        // held.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slowNetwork.countDown();
        // The progress bar going to GONE marks the reply as handled, so the next check runs only
        // after it.
        await(() -> main.findViewById(IdRes.mainProgress).getVisibility() == View.GONE);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchByTrainNumber() {
        main = StartApp.startMainActivity();
        // A bare number that is not one of the suggestion texts is refused with a toast and starts
        // nothing.
        field(IdRes.trainNameNum).setText("12951");
        main.findViewById(IdRes.search_btn_trains_num).performClick();
        assertEquals("Please Select valid train from List", ShadowToast.getTextOfLatestToast());

        field(IdRes.trainNameNum).setText("12951- MUMBAI RAJDHANI");
        main.findViewById(IdRes.search_btn_trains_num).performClick();
        // The result runs from MMCT to NDLS, the order in which this train's stations are
        // reported.
        assertResult(SearchTrainResultTest.started(main), "12951", "MMCT", "NDLS");
    }
}
