package app.calendar.text;

/**
 * Writes numbers with Arabic-Indic digits.
 */
public class DateFormatter {

    public static String format(int number) {
        return format(String.valueOf(number));
    }

    /** Replaces every ASCII digit of the text; the rest is kept. */
    public static String format(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') chars[i] = (char) (chars[i] - '0' + '\u0660');
        }
        return new String(chars);
    }

    /** e.g. 9:05 */
    public static String formatTime(int hour, int minute) {
        return format(hour + ":" + (minute < 10 ? "0" : "") + minute);
    }
}
