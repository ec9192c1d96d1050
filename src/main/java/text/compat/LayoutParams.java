/*
 * Holds every setting that one StaticLayout build needs. Each value is set once in the constructor
 * and read back through one getter per field. The indent arrays are kept and handed out as the
 * same array objects, so a caller who changes one after construction changes what the factory
 * reads.
 */
package text.compat;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Everything a LayoutFactory needs to lay out text[start, end) with one paint and width. The
 * indents may be null; the line-break style values are those of android.graphics.text.LineBreakConfig.
 */
public final class LayoutParams {
  private final CharSequence text;
  /**
   * Start and end index into the whole text, and end is exclusive, so start equal to end gives an
   * empty range.
   */
  private final int start;
  private final int end;
  private final TextPaint paint;
  private final int width;
  private final TextDirectionHeuristic textDir;
  private final Layout.Alignment alignment;
  private final int maxLines;
  private final TextUtils.TruncateAt ellipsize;
  /**
   * The ellipsizedWidth is separate from width, so the width used for truncation can differ from
   * the wrapping width.
   */
  private final int ellipsizedWidth;
  /**
   * These are the two values that StaticLayout.Builder.setLineSpacing takes. The multiplier scales
   * each line's height, and the extra adds pixels on top: for example 1.0 and 0 leave the spacing
   * unchanged.
   */
  private final float lineSpacingMultiplier;
  private final float lineSpacingExtra;
  private final int justificationMode;
  private final boolean includePadding;
  /**
   * This is the requested setting. LayoutFactory.shouldUseFallbacks reports what a built layout
   * actually uses.
   */
  private final boolean useFallbackLineSpacing;
  private final int breakStrategy;
  /**
   * These are the style constants that LineBreakApi33Helper.setLineBreakConfig places in a
   * LineBreakConfig.
   */
  private final int lineBreakStyle;
  private final int lineBreakWordStyle;
  private final int hyphenationFrequency;
  /**
   * These are per-line indents in pixels, in the form StaticLayout.Builder.setIndents takes them.
   */
  private final int[] leftIndents;
  private final int[] rightIndents;

  /**
   * Arguments follow the field order one to one. The constructor only assigns them and makes no
   * checks, so a start past end or a negative width is stored as given.
   */
  public LayoutParams(CharSequence text, int start, int end, TextPaint paint, int width,
      TextDirectionHeuristic textDir, Layout.Alignment alignment, int maxLines,
      TextUtils.TruncateAt ellipsize, int ellipsizedWidth, float lineSpacingMultiplier,
      float lineSpacingExtra, int justificationMode, boolean includePadding,
      boolean useFallbackLineSpacing, int breakStrategy, int lineBreakStyle,
      int lineBreakWordStyle, int hyphenationFrequency, int[] leftIndents, int[] rightIndents) {
    this.text = text;
    this.start = start;
    this.end = end;
    this.paint = paint;
    this.width = width;
    this.textDir = textDir;
    this.alignment = alignment;
    this.maxLines = maxLines;
    this.ellipsize = ellipsize;
    this.ellipsizedWidth = ellipsizedWidth;
    this.lineSpacingMultiplier = lineSpacingMultiplier;
    this.lineSpacingExtra = lineSpacingExtra;
    this.justificationMode = justificationMode;
    this.includePadding = includePadding;
    this.useFallbackLineSpacing = useFallbackLineSpacing;
    this.breakStrategy = breakStrategy;
    this.lineBreakStyle = lineBreakStyle;
    this.lineBreakWordStyle = lineBreakWordStyle;
    this.hyphenationFrequency = hyphenationFrequency;
    this.leftIndents = leftIndents;
    this.rightIndents = rightIndents;
  }

  public CharSequence getText() { return text; }
  public int getStart() { return start; }
  public int getEnd() { return end; }
  public TextPaint getPaint() { return paint; }
  public int getWidth() { return width; }
  public TextDirectionHeuristic getTextDir() { return textDir; }
  public Layout.Alignment getAlignment() { return alignment; }
  public int getMaxLines() { return maxLines; }
  public TextUtils.TruncateAt getEllipsize() { return ellipsize; }
  public int getEllipsizedWidth() { return ellipsizedWidth; }
  public float getLineSpacingMultiplier() { return lineSpacingMultiplier; }
  public float getLineSpacingExtra() { return lineSpacingExtra; }
  public int getJustificationMode() { return justificationMode; }
  public boolean getIncludePadding() { return includePadding; }
  public boolean getUseFallbackLineSpacing() { return useFallbackLineSpacing; }
  public int getBreakStrategy() { return breakStrategy; }
  public int getLineBreakStyle() { return lineBreakStyle; }
  public int getLineBreakWordStyle() { return lineBreakWordStyle; }
  public int getHyphenationFrequency() { return hyphenationFrequency; }
  /**
   * Both indent getters return the stored array itself, not a copy.
   */
  public int[] getLeftIndents() { return leftIndents; }
  public int[] getRightIndents() { return rightIndents; }
}
