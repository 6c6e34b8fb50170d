package app.calendar.theme;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * StyleTag
 * Source-only marker annotation.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StyleTag {
}
