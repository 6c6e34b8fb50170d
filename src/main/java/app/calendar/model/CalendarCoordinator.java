package app.calendar.model;

/**
 * The day selected across the pages, and the calendar it belongs to.
 */
public class CalendarCoordinator {
    public CalendarConfig config;
    public DayCell selectedDay;

    /** Selects the day and tells the pages; isDate as in CalendarConfig.refresh. */
    public void selectDay(DayCell day, boolean isDate) {
        selectedDay = day;
        config.refresh(isDate);
    }
}
