package app.calendar.theme;

import java.util.HashMap;

/**
 * One color section of a theme: its entries keyed by entry id.
 */
public class ColorSet {

	public int id;
	public HashMap<Integer, ColorEntry> entries = new HashMap<>();

	/**
	 * Throws rather than returning null, like Theme.getColorSet, so a missing entry names itself.
	 */
	public ColorEntry get(int entry) {
		ColorEntry colorEntry = entries.get(entry);
		if (colorEntry == null) {
			throw new RuntimeException("\n\nuTheme : \n\n Request an undefined set-entry: " + id + "-" + entry + "\n");
		}
		return colorEntry;
	}
}
