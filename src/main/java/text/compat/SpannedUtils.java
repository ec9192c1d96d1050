package text.compat;

import android.text.Spanned;

/**
 * Span lookups that don't allocate the span arrays.
 */
public final class SpannedUtils {
  private SpannedUtils() {
  }

  /** True when any span of the given type covers part of the text. */
  public static boolean hasSpan(Spanned spanned, Class<?> type) {
    return spanned.nextSpanTransition(-1, spanned.length(), type) != spanned.length();
  }
}
