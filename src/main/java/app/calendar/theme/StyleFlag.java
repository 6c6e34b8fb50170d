package app.calendar.theme;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * StyleFlag
 * Source-only marker annotation.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StyleFlag {
}
