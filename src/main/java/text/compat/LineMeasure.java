/*
 * Decides whether text needs a slower measuring path and estimates the widest line the text could
 * produce. maxLineWidth splits the text at the line break opportunities of the paint's locale. It
 * keeps the longest segments by character count in a size-bounded min-heap ordered by
 * compareLineLength, and then measures only those with Layout.getDesiredWidth.
 */
package text.compat;

import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;

import java.text.BreakIterator;
import java.util.PriorityQueue;

import kotlin.Pair;

import textspans.ReplacementSpanMarker;
import textspans.StyleSpanMarker;

public abstract class LineMeasure {
  /**
   * Cap on how many segments maxLineWidth keeps for measuring.
   */
  private static final int MAX_DEBUG_SPAN_SIZE = 10;

  public static final boolean requiresSlowPath(
      final float letterSpacing,
      final CharSequence text,
      final TextPaint paint) {
    return hasLetterSpacingOrSpans(letterSpacing, text, paint);
  }

  /**
   * Returns the widest of the ten longest segments between line break opportunities.
   */
  public static final float maxLineWidth(
      final CharSequence text,
      final TextPaint paint) {
    final BreakIterator lineBreakIterator = BreakIterator.getLineInstance(paint.getTextLocale());
    lineBreakIterator.setText(new CharSequenceSlice(text, 0, text.length()));

    final PriorityQueue<Pair<Integer, Integer>> debugSpans = new PriorityQueue<>(
        MAX_DEBUG_SPAN_SIZE,
        (pair1, pair2) -> compareLineLength(pair1, pair2)
    );

    { /* Initialize debugSpans */
      // Each pass pairs the previous boundary, starting at 0, with the next one, giving a
      // half-open segment; empty text yields no pairs and a width of 0.
      int lineBreakIndex = 0;
      int lineBreakNext = lineBreakIterator.next();
      while (lineBreakNext != BreakIterator.DONE) {
        if (debugSpans.size() < MAX_DEBUG_SPAN_SIZE) {
          debugSpans.add(new Pair<>(lineBreakIndex, lineBreakNext));
        } else {
          final Pair<Integer, Integer> peek = debugSpans.peek();
          if (peek != null) {
            final int previousLength = peek.getSecond() - peek.getFirst();
            // Only a strictly longer segment replaces the shortest kept one, so when the heap is
            // full a segment of equal length is dropped and earlier segments win ties.
            if (previousLength < lineBreakNext - lineBreakIndex) {
              debugSpans.poll();
              debugSpans.add(new Pair<>(lineBreakIndex, lineBreakNext));
            }
          }
        }
        lineBreakIndex = lineBreakNext;
        lineBreakNext = lineBreakIterator.next();
      }
    }

    float maxWidth = 0;
    for (Pair<Integer, Integer> debugSpan : debugSpans) {
      // Character count chose these segments, but pixel width picks the result, so a segment with
      // fewer but wider characters outside the kept set is never measured.
      maxWidth = Math.max(maxWidth, Layout.getDesiredWidth(
          text,
          debugSpan.component1(),
          debugSpan.component2(),
          paint
      ));
    }

    return maxWidth;
  }

  public static final int compareLineLength(
      final Pair<Integer, Integer> pair1,
      final Pair<Integer, Integer> pair2) {
    return (pair1.getSecond() - pair1.getFirst()) - (pair2.getSecond() - pair2.getFirst());
  }

  public static final boolean hasLetterSpacingOrSpans(
      final float letterSpacing,
      final CharSequence text,
      final TextPaint paint) {
    // Zero letterSpacing returns false without looking at spans; otherwise either marker span or a
    // nonzero paint letter spacing makes the result true.
    if (letterSpacing == 0f) return false;
    if (text instanceof Spanned) {
      final Spanned spanned = (Spanned) text;
      if (SpannedUtils.hasSpan(spanned, ReplacementSpanMarker.class)
          || SpannedUtils.hasSpan(spanned, StyleSpanMarker.class)) return true;
    }
    return paint.getLetterSpacing() != 0f;
  }
}
