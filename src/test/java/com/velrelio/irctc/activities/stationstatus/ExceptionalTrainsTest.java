/*
 * Opens the cancelled and diverted trains screens from MainActivity's station tab and checks their
 * lists, type and date menus, search filter and route link. openFromStationTab returns the intent
 * the tapped card starts, and each test builds the screen from it. listShown waits until the list
 * holds a different adapter than before and has rows laid out, which is how each menu choice is
 * seen to take effect. assertFilter and assertRouteOpens run on both screens after their menus
 * have been used.
 */
package com.velrelio.irctc.activities.stationstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.main.MapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.IdRes;

/**
 * The cancelled and diverted trains screens, opened from the station tab. The stand-in server cancels
 * one run a day fully, one partially and diverts a third.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionalTrainsTest extends AppTest {

    /** Waits while letting the clock run, so that layout passes happen. */
    static void waitFor(BooleanSupplier condition) {
        // Each poll advances the main looper 50 ms, so posted layout work runs between checks.
        await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        // Consumes started intents one per poll and returns the first one found.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a card of the station tab and returns the screen it opens. */
    static Intent openFromStationTab(int card) {
        MainActivity main = StartApp.startMainActivity();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.live_station_status);
        // Idles the looper so the station tab is in place before its card is looked up and tapped.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(card).performClick();
        return started(main);
    }

    static RecyclerView.Adapter<?> listShown(Activity screen, RecyclerView.Adapter<?> before) {
        RecyclerView list = screen.findViewById(R.id.recyclerViewAvl);
        // A new adapter object signals that the list was reloaded; passing null accepts whatever
        // adapter is set first.
        waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
        return list.getAdapter();
    }

    static View row(Activity screen) {
        // The first laid-out row, or null while the list has no children.
        return ((RecyclerView) screen.findViewById(R.id.recyclerViewAvl)).getChildAt(0);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a container, then the item of the menu it shows; returns the item's title. */
    static String choose(Activity screen, int container, int item) {
        screen.findViewById(container).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's click listener with the item directly, as a tap on it would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        // The item's title is returned so callers can compare it with the header text.
        return menu.getMenu().findItem(item).getTitle().toString();
    }

    /** Search box over the list shown: three characters or more filter by name (any case) or number. */
    static void assertFilter(Activity screen) {
        TextView search = screen.findViewById(R.id.searchTextView);
        RecyclerView list = screen.findViewById(R.id.recyclerViewAvl);
        // The count before filtering, used to check that a short query brings back the full list.
        int all = list.getAdapter().getItemCount();
        String number = text(row(screen), R.id.trainNum), name = text(row(screen), R.id.trainName);
        search.setText("zzzz");
        // No train matches "zzzz", so the list empties.
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText(number);
        // A train number matches exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The first four letters of the name, lowercased, keep at least the row they came from, so
        // matching ignores case; this needs a name of four or more characters.
        search.setText(name.toLowerCase().substring(0, 4));
        assertTrue(list.getAdapter().getItemCount() >= 1);
        // Two characters are below the three-character threshold, so the filter is dropped and
        // every item returns.
        search.setText("zz");
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /** The route icon of the first row opens that train's timetable on the map screen. */
    static void assertRouteOpens(Activity screen) {
        // Waits for a first row, since the filter checks just before may have changed the list.
        waitFor(() -> row(screen) != null);
        String number = text(row(screen), R.id.trainNum);
        row(screen).findViewById(R.id.trainRoute).performClick();
        Intent route = started(screen);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, route).setup().get();
        assertTrue(text(maps.findViewById(android.R.id.content), R.id.trainNameNum).startsWith(number));
        // The timetable must have at least three stop rows.
        assertTrue(((LinearLayout) maps.findViewById(R.id.trainSchedule)).getChildCount() > 2);
    }

    @Test
    public void cancelledTrainsByTypeAndDateFilteredWithRoute() {
        Intent intent = openFromStationTab(IdRes.canceledView);
        // BelsaRix is the screen the cancelled card opens; it is built from the captured intent.
        BelsaRix screen = Robolectric.buildActivity(BelsaRix.class, intent).setup().get();
        // The first list, before any menu choice, hides the cancel_div_layout block in its rows.
        RecyclerView.Adapter<?> full = listShown(screen, null);
        assertEquals(View.GONE, row(screen).findViewById(R.id.cancel_div_layout).getVisibility());
        String fully = text(row(screen), R.id.trainNum);

        // Type menu item 2 is "partially"; its rows show the cancelled-from block and belong to a
        // different train than the first list.
        assertEquals(screen.getString(R.string.partially_), choose(screen, R.id.typeContainer, 2));
        RecyclerView.Adapter<?> partial = listShown(screen, full);
        assertEquals(View.VISIBLE, row(screen).findViewById(R.id.cancel_div_layout).getVisibility());
        assertEquals(screen.getString(R.string.cancel_from), text(row(screen), R.id.can_div_from));
        assertNotEquals(fully, text(row(screen), R.id.trainNum));
        assertEquals(screen.getString(R.string.partially_), text(screen.findViewById(android.R.id.content), IdRes.typeView));

        // Date menu item 3; once the new list loads, the date header must show the same title.
        String tomorrow = choose(screen, IdRes.dateContainer, 3);
        listShown(screen, partial);
        assertEquals(tomorrow, text(screen.findViewById(android.R.id.content), IdRes.dateView));
        assertEquals(View.VISIBLE, row(screen).findViewById(R.id.cancel_div_layout).getVisibility());

        assertFilter(screen);
        assertRouteOpens(screen);
    }

    @Test
    public void divertedTrainsByDateFilteredWithRoute() {
        Intent intent = openFromStationTab(IdRes.divertedView);
        // The diverted card opens DivertedTrains rather than the cancelled screen.
        assertEquals(DivertedTrains.class.getName(), intent.getComponent().getClassName());
        DivertedTrains screen = Robolectric.buildActivity(DivertedTrains.class, intent).setup().get();
        RecyclerView.Adapter<?> today = listShown(screen, null);
        assertEquals(screen.getString(R.string.diverted_title), text(screen.findViewById(android.R.id.content), IdRes.titleView));
        // Diverted rows label their block with diverted_from.
        assertEquals(screen.getString(R.string.diverted_from), text(row(screen), R.id.can_div_from));

        // Date menu item 1; the list reloads and its rows keep the diverted label.
        String yesterday = choose(screen, IdRes.dateContainer, 1);
        listShown(screen, today);
        assertEquals(yesterday, text(screen.findViewById(android.R.id.content), IdRes.dateView));
        assertEquals(screen.getString(R.string.diverted_from), text(row(screen), R.id.can_div_from));

        assertFilter(screen);
        assertRouteOpens(screen);
    }
}
