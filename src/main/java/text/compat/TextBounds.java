/*
 * Forwards to Paint.getTextBounds for the range start to end of a CharSequence, writing the result
 * into the caller's Rect.
 */
package text.compat;

import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.JvmStatic;

public final class TextBounds {
  public static final TextBounds INSTANCE = new TextBounds();

  @JvmStatic
  public static final void measureTextBounds(
      final Paint paint,
      final CharSequence text,
      final int start,
      final int end,
      final Rect outBounds) {
    paint.getTextBounds(text, start, end, outBounds);
  }
}
