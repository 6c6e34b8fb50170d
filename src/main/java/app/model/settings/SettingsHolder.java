/*
 * Holds one PersianDate, created when the holder is constructed.
 */
package app.model.settings;

import calendar.persian.PersianDate;

public class SettingsHolder {

    public PersianDate settings;

    public SettingsHolder() {
        settings = new PersianDate();
    }
}
