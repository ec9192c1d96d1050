/*
 * Forwards one flag to StaticLayout.Builder.setUseLineSpacingFromFallbacks, letting line height
 * account for fallback fonts.
 */
package text.compat;

import android.text.StaticLayout;

import kotlin.jvm.JvmStatic;

public final class FallbackSpacingHelper {
  public static final FallbackSpacingHelper INSTANCE = new FallbackSpacingHelper();

  @JvmStatic
  public static final void applyFallbackLineSpacing(StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {
    builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
  }
}
