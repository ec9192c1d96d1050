/*
 * Exposes a set of newer Canvas drawing calls as plain methods on one singleton, and each forwards
 * its arguments unchanged to the given Canvas. No method checks the platform version, so a caller
 * must only invoke them where the running Canvas provides these methods.
 */
package text.compat;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;

public final class CanvasCompat {
  public static final CanvasCompat INSTANCE = new CanvasCompat();

  public final void disableZ(Canvas instance) {
    instance.disableZ();
  }

  public final void drawColorWithBlendMode(Canvas instance, int color, BlendMode mode) {
    instance.drawColor(color, mode);
  }

  public final void drawColorLong(Canvas instance, long color) {
    instance.drawColor(color);
  }

  public final void drawColorLongWithBlendMode(Canvas instance, long color, BlendMode blendMode) {
    instance.drawColor(color, blendMode);
  }

  /**
   * Takes one corner radius pair per rectangle, while drawDoubleRoundRectArrays takes a per-corner
   * radius array for each rectangle.
   */
  public final void drawDoubleRoundRectRadii(
      Canvas instance,
      RectF outer,
      float outerRx,
      float outerRy,
      RectF inner,
      float innerRx,
      float innerRy,
      Paint paint) {
    instance.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint);
  }

  public final void drawDoubleRoundRectArrays(
      Canvas instance,
      RectF outer,
      float[] outerRadii,
      RectF inner,
      float[] innerRadii,
      Paint paint) {
    instance.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint);
  }

  public final void drawRenderNodeCompat(Canvas instance, RenderNode renderNode) {
    instance.drawRenderNode(renderNode);
  }

  /**
   * start and end bound the glyphs drawn, while contextStart and contextEnd give the wider range
   * used for shaping and must contain them; isRtl sets the run direction.
   */
  public final void drawMeasuredTextRun(
      Canvas canvas,
      MeasuredText measuredText,
      int start,
      int end,
      int contextStart,
      int contextEnd,
      float x,
      float y,
      boolean isRtl,
      Paint paint) {
    canvas.drawTextRun(
        measuredText,
        start,
        end,
        contextStart,
        contextEnd,
        x,
        y,
        isRtl,
        paint
    );
  }

  public final void enableZCompat(Canvas instance) {
    instance.enableZ();
  }
}
