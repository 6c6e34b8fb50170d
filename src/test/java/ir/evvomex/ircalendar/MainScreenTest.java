/*
 * Drives the main activity on a fixed small-phone screen and checks that taps, swipes, mode
 * buttons and a "goToday" intent move the one selected day shared by the pager's three pages,
 * where index 2 is the day page. Each test starts from a newly built activity with the static
 * appConfig cleared. It reads the result through calendarConfig.selectedDay, SelectionState and
 * the day page adapter's item list. The helpers find views by class with AppStart.find and run
 * AppStart.draw again after each action, so assertions see laid-out views. The holiday test checks
 * where occasions fall by Solar Hijri, alt and Gregorian dates.
 */
package ir.evvomex.ircalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.calendar.event.EventItem;
import app.calendar.header.MonthView;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.calendar.month.DayView;
import app.state.SelectionState;
import calendar.view.day.DayRowView;
import calendar.view.timeline.ListItem;

/**
 * The qualifier fixes a 360x640dp xxhdpi screen, so layout-dependent checks such as isShown see
 * the same view tree on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainScreenTest {
    MainActivity main;
    CalendarConfig calendar;

    @Before
    public void start() throws Exception {
        // appConfig is static and outlives a single test, so it is cleared before the build; the
        // activity sets it again during setup, and the next line reads it from there.
        MainActivity.appConfig = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        calendar = MainActivity.appConfig.calendarConfig;
        // AppStart keeps its own static reference to the activity, so it is pointed at this one
        // before the first draw.
        AppStart.main = main;
        AppStart.draw(main.getWindow().getDecorView(), true);
    }

    /**
     * Returns the calendar's own cell for a year, month and day, so tests can compare with
     * assertSame against selectedDay and list dates.
     */
    DayCell day(int year, int month, int day) {
        return calendar.yearRange.getYear(year).getMonth(month).getDay(day);
    }

    /**
     * The adapter's current items; item 0 carries the date the timeline is showing.
     */
    List<ListItem> listed() {
        return main.pager.dayPage.adapter.items;
    }

    /**
     * Returns the first shown row whose item has the given kind, or null. Kind 1 is the header
     * row, 3 an occasion row and 4 the row with a button. Rows that are not shown are skipped, so
     * a recycled hidden row of the same kind is never picked.
     */
    DayRowView row(int kind) {
        for (View v : AppStart.find(main.pager.dayPage.timelineView, DayRowView.class))
            if (v.isShown() && ((DayRowView) v).item.kind == kind) return (DayRowView) v;
        return null;
    }

    /**
     * Draws again after an action, so later find and isShown calls see the views that the action
     * produced.
     */
    void layout() throws Exception {
        AppStart.draw(main.getWindow().getDecorView(), true);
    }

    /**
     * Clicks every strip cell whose dayText.day is the given cell. If the day is not in the strip,
     * nothing is clicked and the caller's assertSame fails.
     */
    void tapStrip(DayCell day) throws Exception {
        for (View v : AppStart.find(main.pager.dayPage.horizontalPicker.calendar, app.calendar.view3.DayCell.class))
            if (((app.calendar.view3.DayCell) v).dayText.day == day) v.performClick();
        layout();
    }

    @Test
    public void opensOnTheDayPageAtToday() {
        // The activity opens on pager index 2, the day page.
        assertEquals(2, main.pager.current);
        assertEquals(View.VISIBLE, main.pager.dayPage.getVisibility());
        assertSame(calendar.today, calendar.selectedDay);
        assertSame(calendar.today, SelectionState.selected);
        // The header's first line must match formatDay(today, 1, 5) exactly as the formatter
        // builds it.
        assertEquals(MainActivity.appConfig.formatter.formatDay(calendar.today, 1, 5), row(1).headerView.dayView.line1View.getText().toString());
        assertSame(calendar.today, listed().get(0).date);
        assertEquals(View.VISIBLE, main.toolbar.getLeftView().getVisibility());
        // a measured row holds pixel sizes, with no measure-spec mode bits in its state
        for (View cell : AppStart.find(main.pager.dayPage.timelineView, app.calendar.view2.DayCellView.class))
            assertEquals(0, cell.getMeasuredState());
    }

    @Test
    public void modeSwitchShowsEachPageAtTheSelectedDay() throws Exception {
        // Button 0 shows page 0 and hides the day page at index 2.
        main.pager.modeButtons[0].performClick();
        layout();
        assertEquals(View.VISIBLE, main.pager.pages[0].getVisibility());
        assertEquals(View.GONE, main.pager.pages[2].getVisibility());
        main.pager.modeButtons[1].performClick();
        layout();
        assertEquals(View.VISIBLE, main.pager.pages[1].getVisibility());
        // Child 0 of page 1 is the MonthView that opens on the selected day's month and year,
        // which here is today's.
        MonthView first = (MonthView) ((android.view.ViewGroup) main.pager.pages[1]).getChildAt(0);
        assertEquals(calendar.today.month, first.getMonth());
        assertEquals(calendar.today.year, first.getYear());
    }

    @Test
    public void tappingAMonthOnTheYearPageOpensTheMonthPageThere() throws Exception {
        main.pager.modeButtons[0].performClick();
        layout();
        // Finds the year page's cell for month 3 of today's year, clicks it once and stops.
        for (View v : AppStart.find(main.pager.pages[0], DayView.class)) {
            DayView month = (DayView) v;
            if (month.monthData.month == 3 && month.monthData.year == calendar.today.year) {
                month.performClick();
                break;
            }
        }
        layout();
        assertEquals(1, main.pager.current);
        // The selection lands on day 15 of the tapped month, the same cell object the calendar
        // holds.
        assertSame(day(calendar.today.year, 3, 15), calendar.selectedDay);
        MonthView first = (MonthView) ((android.view.ViewGroup) main.pager.pages[1]).getChildAt(0);
        assertEquals(3, first.getMonth());
    }

    @Test
    public void tappingADayOnTheMonthPageOpensTheDayPageOnIt() throws Exception {
        main.pager.modeButtons[1].performClick();
        layout();
        DayCell target = null;
        for (View v : AppStart.find(main.pager.pages[1], app.calendar.header.DayView.class)) {
            app.calendar.header.DayView cell = (app.calendar.header.DayView) v;
            // Picks the first shown cell that is not today, so the assertions prove the selection
            // actually moved.
            if (cell.isShown() && cell.day != calendar.today) {
                target = cell.day;
                cell.performClick();
                break;
            }
        }
        layout();
        assertEquals(2, main.pager.current);
        assertSame(target, calendar.selectedDay);
        assertSame(target, listed().get(0).date);
    }

    @Test
    public void stripTodayLabelTitleAndFooterMoveAndShowTheDayPage() throws Exception {
        // today.next is the neighbouring cell, so the first tap moves the selection by one day.
        DayCell next = calendar.today.next;
        tapStrip(next);
        assertSame(next, calendar.selectedDay);
        assertSame(next, listed().get(0).date);

        main.pager.dayPage.horizontalPicker.todayButton.performClick();
        // Pending queued work runs before the layout, so the today button's effect can be checked.
        AppStart.idle();
        layout();
        assertSame(calendar.today, calendar.selectedDay);

        // A swipe of 3 on the strip must leave a day after today selected, with a larger index.
        AppStart.swipe(main.pager.dayPage.horizontalPicker.calendar, 3);
        layout();
        DayCell swiped = calendar.selectedDay;
        assertTrue(swiped.index > calendar.today.index);

        row(4).getMenuView();
        ((View) row(4).buttonView).performClick();
        layout();
        assertSame(calendar.today, calendar.selectedDay);
        // after the jump to today, the day selected before it can be tapped again
        tapStrip(swiped);
        assertSame(swiped, calendar.selectedDay);

        View title = main.pager.dayPage.timelineView.getDateFormatChangeButtonView();
        // Each click steps the stored title mode modulo 5: clicks 1 to 5 store 1, 2, 3, 4 and then
        // 0.
        for (int i = 1; i <= 5; i++) {
            title.performClick();
            assertEquals(i % 5, MainActivity.appConfig.settings.prefs.getInt("ucm_timeline_title", -1));
        }
        // One more click stores 1. The activity is then rebuilt from a cleared config, and the
        // header must still read titleMode 1, which shows the mode persisted.
        title.performClick();
        MainActivity.appConfig = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout();
        assertEquals(1, row(1).headerView.dayView.titleMode);
    }

    @Test
    public void occasionsAreListedAndOneWithMoreTextOpensItsDescription() throws Exception {
        // Day 1 of month 1 of next year; showDay moves the day page there.
        DayCell nowruz = day(calendar.today.year + 1, 1, 1);
        MainActivity.showDay(main, nowruz);
        layout();
        assertTrue(nowruz.events.hasHoliday);
        // Item 0 is the header and item 1 is an occasion row of kind 3.
        assertEquals(3, listed().get(1).kind);
        DayRowView occasion = row(3);
        assertTrue(occasion.item.eventItem.hasMore);
        occasion.performClick();
        // Tapping an occasion that has more text opens a dialog that must show both its title and
        // its text. The button whose text equals the locale's "ok" string closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        for (View v : AppStart.find(dialog.getWindow().getDecorView(), TextView.class)) texts.add(((TextView) v).getText().toString());
        assertTrue(texts.contains(occasion.item.eventItem.title));
        assertTrue(texts.contains(occasion.item.eventItem.text));
        View ok = null;
        for (View v : AppStart.find(dialog.getWindow().getDecorView(), TextView.class))
            if (MainActivity.appConfig.locale.lookup("ok").equals(((TextView) v).getText().toString())) ok = v;
        ok.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void holidaysLandOnTheirSolarHijriAndGregorianDays() {
        int year = calendar.today.year;
        // For each of the three years around today, day 1 of month 1 must carry that occasion and
        // day 22 of month 11 must be a holiday.
        for (int y = year - 1; y <= year + 1; y++) {
            assertTrue(hasOccasion(day(y, 1, 1), "\u062c\u0634\u0646 \u0646\u0648\u0631\u0648\u0632"));
            assertTrue(day(y, 11, 22).events.hasHoliday);
        }
        // Checked over every cell in both directions: the first title appears on a cell exactly
        // when altMonth is 10 and altDay is 1, and the second exactly on Gregorian January 1.
        for (DayCell d : calendar.days) {
            boolean fitr = hasOccasion(d, "\u0639\u06cc\u062f \u0633\u0639\u06cc\u062f \u0641\u0637\u0631");
            assertEquals(d.altMonth == 10 && d.altDay == 1, fitr);
            assertEquals(d.gregorianMonth == 1 && d.gregorianDay == 1, hasOccasion(d, "\u0622\u063a\u0627\u0632 \u0633\u0627\u0644 \u0646\u0648 \u0645\u06cc\u0644\u0627\u062f\u06cc"));
        }
        // In year 1403, day 22 of month 1 is a recurring holiday and day 24 is not a holiday.
        assertTrue(day(1403, 1, 22).events.hasRecurringHoliday);
        assertFalse(day(1403, 1, 24).events.hasHoliday);
    }

    /**
     * Scans the day's holiday values for an equal title; an empty map gives false.
     */
    static boolean hasOccasion(DayCell day, String title) {
        for (EventItem item : day.events.holidays.values()) if (item.title.equals(title)) return true;
        return false;
    }

    @Test
    public void goTodayBringsThePagesBackToToday() throws Exception {
        // Moving two days ahead and to page 0 gives the goToday intent both the page and the
        // selection to undo.
        MainActivity.showDay(main, calendar.today.next.next);
        main.pager.setCurrent(0);
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("act", "goToday"));
        layout();
        assertEquals(2, main.pager.current);
        assertSame(calendar.today, calendar.selectedDay);
        assertSame(calendar.today, listed().get(0).date);
    }
}
