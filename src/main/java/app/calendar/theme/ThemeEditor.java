package app.calendar.theme;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Gives ThemeSources access to the color sets of a theme,
 * creating sets, entries and variants as they are needed.
 */
public class ThemeEditor {

	public Theme theme;

	public ThemeEditor(Theme theme){
		this.theme = theme;
	}

	/**
	 * Missing sets and entries are created on first use, so this never returns null, and the same
	 * ids always give the same instance. The key has the form "10-18".
	 */
	public final ColorEntry getEntry(int section, int entry){

		// Get the section, and create if not found
		ColorSet colorSet = theme.colorSets.get(section);
		if(colorSet == null){
			colorSet = new ColorSet();
			colorSet.id = section;
			theme.colorSets.put(section, colorSet);
		}

		// Get the Icon or color, and create if not found
		ColorEntry colorEntry = colorSet.entries.get(entry);
		if(colorEntry == null){
			colorEntry = new ColorEntry();
			colorEntry.key = section+"-"+entry;
			colorSet.entries.put(entry, colorEntry);
		}

		return colorEntry;
	}

	/**
	 * Variants live in the base entry's map, and the base entry is created if it is missing.
	 * hasVariants is set when that map is first created. The key has the form "10-18-2".
	 */
	public final ColorEntry getVariantEntry(int section, int entry, int variant){
		ColorEntry colorEntry = getEntry(section, entry);

		if(colorEntry.variants == null){
			colorEntry.variants = new HashMap<>();
			colorEntry.hasVariants = true;
		}

		ColorEntry variantEntry = colorEntry.variants.get(variant);
		if(variantEntry == null){
			variantEntry = new ColorEntry();
			variantEntry.key = section+"-"+entry+"-"+variant;
			colorEntry.variants.put(variant, variantEntry);
		}

		return variantEntry;
	}

	/**
	 * Only the variant is marked defined. The base entry's defined flag is left as it was.
	 */
	public void setVariantColor(int section, int entry, int variant, int color){
		ColorEntry colorEntry = getVariantEntry(section, entry, variant);
		colorEntry.color = color;
		colorEntry.defined = true;
	}

	public void setVariantDrawable(int section, int entry, int variant, Drawable drawable){
		ColorEntry colorEntry = getVariantEntry(section, entry, variant);
		colorEntry.drawable = drawable;
		colorEntry.defined = true;
	}

	/**
	 * Set a drawable to the selected set entry
	 * @param section section id
	 * @param entry entry id to set the drawable
	 * @param drawable the drawable to be set
	 */
	public void setDrawable(int section, int entry, Drawable drawable){
		ColorEntry colorEntry = getEntry(section, entry);
		colorEntry.drawable = drawable;
		colorEntry.defined = true;
	}

	/**
	 * Set a color to the selected set entry
	 * @param section section id
	 * @param entry entry id to set the color
	 * @param color the color to be set
	 */
	public void setColor(int section, int entry, int color){
		ColorEntry colorEntry = getEntry(section, entry);
		colorEntry.color = color;
		colorEntry.defined = true;
	}

}
