/*
 * Holds static calls to two StaticLayout features added in API 33: setting a line-break config on
 * a builder, and reading whether a built layout uses fallback line spacing.
 */
package text.compat;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/**
 * Calls that exist from API 33 (TIRAMISU) on; callers check the API level first.
 */
public final class LineBreakApi33Helper {
  private LineBreakApi33Helper() {
  }

  public static void setLineBreakConfig(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
    // Each call builds a new LineBreakConfig from the two style values, and the builder keeps it.
    builder.setLineBreakConfig(
        new LineBreakConfig.Builder()
            .setLineBreakStyle(lineBreakStyle)
            .setLineBreakWordStyle(lineBreakWordStyle)
            .build());
  }

  public static boolean isFallbackLineSpacingEnabled(StaticLayout layout) {
    return layout.isFallbackLineSpacingEnabled();
  }
}
