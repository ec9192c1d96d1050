package text.compat;

import android.text.StaticLayout;

/**
 * Builds a StaticLayout from one set of LayoutParams, and tells whether a built layout uses the
 * line spacing of fallback fonts.
 */
public interface LayoutFactory {
  StaticLayout create(LayoutParams args);

  boolean shouldUseFallbacks(StaticLayout layout, boolean defaultValue);
}
