/*
 * Holds a SettingsStore handed in at construction, exposed as a public field.
 */
package calendar.alarm;

import app.calendar.text.SettingsStore;

public class ServiceHolder {

    public SettingsStore settings;

    public ServiceHolder(SettingsStore settings) {
        this.settings = settings;
    }
}
