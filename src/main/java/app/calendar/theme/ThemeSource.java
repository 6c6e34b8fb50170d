package app.calendar.theme;

/**
 * Interface for themeSource classes: a source defines the
 * colorSets of a theme and its primary color section.
 */
public interface ThemeSource {

  /**
   * Configure the current colorSets
   */
  void configure(ThemeEditor editor);

  /**
   * Give the id of the primary color section
   */
  int getPrimaryColorId();

}
