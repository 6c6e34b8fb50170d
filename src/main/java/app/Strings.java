package app;

/**
 * Fixed names and labels of the calendars.
 */
public class Strings {
    // solar months, 1-based month - 1
    public static String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    // 0 Sunday .. 6 Saturday
    public static String[] weekDayNames = {"یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
    public static String[] weekdayAbbreviations = {"ی", "د", "س", "چ", "پ", "ج", "ش"};
    // Hijri months
    public static String[] altMonthNames = {"محرم", "صفر", "ربیع\u200cالاول", "ربیع\u200cالثانی", "جمادی\u200cالاول",
            "جمادی\u200cالثانی", "رجب", "شعبان", "رمضان", "شوال", "ذیقعده", "ذیحجه"};
    // Gregorian months
    public static String[] genitiveMonthNames = {"ژانویه", "فوریه", "مارس", "آوریل", "مه", "ژوئن", "ژوئیه",
            "اوت", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"};
    public static String[] shortMonthNames = genitiveMonthNames;
    public static String[] monthLabels = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    public static String[] weekDayLabels = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    // time of day, 1-based
    public static String[] labels = {"ق. ظ.", "ب. ظ."};

    /**
     * Short labels and glyphs drawn as icons.
     */
    public static class IconLabels {
        // a reminder's alarm at its time, or some time before it
        public static String atLabel = "!";
        public static String beforeLabel = "\u2026";
        // the day card's button that switches the date format
        public static String formatSwitch = "\u21C6";
        // first, last and middle day of a long-term event
        public static String firstDay = "\u21E5";
        public static String lastDay = "\u21E4";
        public static String middleDay = "\u2194";
        // the footer button that shows today
        public static String refresh = "\u21BB";
        public static String anniversary = "\u2605";
    }

    public static class Icons {
        public static final String CLOSE = "\u2715";
    }
}
