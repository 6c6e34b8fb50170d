/*
 * Turns a date into display text. formatDate and formatDay pick, for a calendar code, which year,
 * month, day and name table to use, and formatText builds the text for a format code. Month
 * numbers are 1-based and index their name table at month - 1, while week day indexes its table
 * directly. A week day of -1 or a month of 0 therefore throws ArrayIndexOutOfBoundsException.
 */
package app.calendar.model;

import app.Strings;
import app.calendar.text.DateFormatter;

/** Formats the dates of {@link DateHolder} and {@link DayCell} as text.
 */
public class EventFormatter {

    public FormatLabels labels;

    /**
     * Name tables read once from Strings when the formatter is built; format codes 11, 12 and 14
     * use these instead of the tables passed in.
     */
    public class FormatLabels {
        public String[] monthNames;
        public String[] weekDayNames;
        public String[] shortMonthNames;
        public String[] altMonthNames;

        public FormatLabels() {
            monthNames = Strings.monthLabels;
            weekDayNames = Strings.weekDayLabels;
            shortMonthNames = Strings.shortMonthNames;
            altMonthNames = Strings.altMonthNames;
        }
    }

    public EventFormatter() {
        labels = new FormatLabels();
    }

    // calendar: 1 solar, 2 lunar, 3 gregorian
    public String formatDate(DateHolder date, int calendar, int formatType) {
        // A DateHolder has a single set of date fields, so each calendar code only changes the
        // month name table and passes the numbers through as they are.
        switch (calendar) {
            case 1:
                return formatText(date.year, date.month, date.day, date.weekDay,
                        formatType,
                        Strings.monthNames,
                        Strings.weekDayNames);

            case 2:
                return formatText(date.year, date.month, date.day, date.weekDay,
                        formatType,
                        Strings.altMonthNames,
                        Strings.weekDayNames);
            case 3:
                return formatText(date.year, date.month, date.day, date.weekDay,
                        formatType,
                        Strings.genitiveMonthNames,
                        Strings.weekDayNames);
            default: return "???";
        }
    }

    // calendar: 1 solar, 2 lunar, 3 gregorian
    public String formatDay(DayCell day, int calendar, int formatType) {
        // Unlike formatDate, each calendar code reads a different field set of the cell: its own
        // day, month and year, its alt fields, or its Gregorian ones.
        switch (calendar) {
            case 1:
                return formatText(day.year, day.month, day.day, day.weekDay, formatType,
                        Strings.monthNames,
                        Strings.weekDayNames);

            case 2:
                return formatText(day.altYear, day.altMonth, day.altDay, day.weekDay,
                        formatType,
                        Strings.altMonthNames,
                        Strings.weekDayNames);
            case 3:
                return formatText(day.gregorianYear, day.gregorianMonth, day.gregorianDay, day.weekDay,
                        formatType,
                        Strings.genitiveMonthNames,
                        Strings.weekDayNames);
            default:
                return "???";
        }
    }

    public final String formatText(int year, int month, int day, int weekDay, int formatType,
                                   String[] mNames, String[] wNames) {
        // For example, code 4 with month 1 and year 1402 gives mNames[0], a space and
        // DateFormatter.format(1402). Code 8 has no case and, like any unknown code, yields
        // "???!!!".
        switch (formatType) {
            case 1: return DateFormatter.format(year);
            case 2: return wNames[weekDay] + "، " + DateFormatter.format(day + " " + mNames[month - 1]);
            case 3: return mNames[month - 1];
            case 4: return mNames[month - 1] + " " + DateFormatter.format(year);
            case 5: return wNames[weekDay] + "، " + DateFormatter.format(day + " " + mNames[month - 1] + " " + year);
            case 6: return DateFormatter.format(day + " " + mNames[month - 1]);
            case 7: return wNames[weekDay];
            case 9: return DateFormatter.format(year + "/" + month + "/" + day);
            case 10: return DateFormatter.format(day + " " + mNames[month - 1] + " " + year);
            case 11: return labels.weekDayNames[weekDay] + "\n" + day + " " + labels.monthNames[month - 1] + " " + year;
            case 12: return wNames[weekDay] + "\n" + DateFormatter.format(day + " " + labels.altMonthNames[month - 1] + " " + year);
            case 13: return year + "/" + month + "/" + day;
            case 14: return labels.weekDayNames[weekDay] + "\n" + day + " " + labels.monthNames[month - 1] + "(" + month + ") " + year;
            case 15: return DateFormatter.format(day);
            // Only the first character of the week day name is kept.
            case 16: return wNames[weekDay].substring(0, 1);
            default: return "???!!!";
        }
    }
}
