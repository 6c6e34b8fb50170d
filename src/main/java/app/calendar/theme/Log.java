package app.calendar.theme;

/**
 * The app's log; it writes to the system log and never throws.
 */
public class Log {

	public static final String TAG = "irCalendar";

	public static void print(String text) {
		try {
			android.util.Log.d(TAG, String.valueOf(text));
		} catch (Throwable ignored) {
		}
	}

	public static void printSeparator() {
		print("--------------------------------");
	}

	public static void error(Object source, Throwable e) {
		try {
			android.util.Log.e(TAG, String.valueOf(source), e);
		} catch (Throwable ignored) {
		}
	}

	public static void report(Throwable e) {
		error("report", e);
	}

	/**
	 * The system log is not buffered here, so there is nothing to write out.
	 */
	public static void flush() {
	}
}
