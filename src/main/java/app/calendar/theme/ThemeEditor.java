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
		ColorSet consList = theme.colorSets.get(section);
		if(consList == null){
			consList = new ColorSet();
			consList.id = section;
			theme.colorSets.put(section, consList);
		}

		// Get the Icon or color, and create if not found
		ColorEntry icon = consList.entries.get(entry);
		if(icon == null){
			icon = new ColorEntry();
			icon.key = section+"-"+entry;
			consList.entries.put(entry, icon);
		}

		return icon;
	}

	/**
	 * Variants live in the base entry's map, and the base entry is created if it is missing.
	 * hasVariants is set when that map is first created. The key has the form "10-18-2".
	 */
	public final ColorEntry getVariantEntry(int section, int entry, int variant){
		ColorEntry icon = getEntry(section, entry);

		if(icon.variants == null){
			icon.variants = new HashMap<>();
			icon.hasVariants = true;
		}

		ColorEntry variantIc = icon.variants.get(variant);
		if(variantIc == null){
			variantIc = new ColorEntry();
			variantIc.key = section+"-"+entry+"-"+variant;
			icon.variants.put(variant, variantIc);
		}

		return variantIc;
	}

	/**
	 * Only the variant is marked defined. The base entry's defined flag is left as it was.
	 */
	public void setVariantColor(int section, int entry, int variant, int color){
		ColorEntry icon = getVariantEntry(section, entry, variant);
		icon.color = color;
		icon.defined = true;
	}

	public void setVariantDrawable(int section, int entry, int variant, Drawable drawable){
		ColorEntry icon = getVariantEntry(section, entry, variant);
		icon.drawable = drawable;
		icon.defined = true;
	}

	/**
	 * Set a drawable to the selected set icon entry
	 * @param section section id
	 * @param entry entry id to set the drawable
	 * @param drawable the drawable to be set
	 */
	public void setDrawable(int section, int entry, Drawable drawable){
		ColorEntry icon = getEntry(section, entry);
		icon.drawable = drawable;
		icon.defined = true;
	}

	/**
	 * Set a color to the selected set entry
	 * @param section section id
	 * @param entry entry id to set the color
	 * @param color the color to be set
	 */
	public void setColor(int section, int entry, int color){
		ColorEntry icon = getEntry(section, entry);
		icon.color = color;
		icon.defined = true;
	}

}
