/*
 * Immutable value object for one rotary input event: vertical and horizontal scroll amounts in
 * pixels, the uptime timestamp and the source device id, compared and hashed field by field.
 */
package app.rotary;

public final class RotaryScrollEvent {
   public final float verticalScrollPixels;
   public final float horizontalScrollPixels;
   public final long uptimeMillis;
   public final int deviceId;

   public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis, int deviceId) {
      this.verticalScrollPixels = verticalScrollPixels;
      this.horizontalScrollPixels = horizontalScrollPixels;
      this.uptimeMillis = uptimeMillis;
      this.deviceId = deviceId;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if (o instanceof RotaryScrollEvent) {
         RotaryScrollEvent other = (RotaryScrollEvent) o;
         // Floats are compared with ==, so a NaN amount never matches, even against itself, while
         // 0.0f and -0.0f count as equal.
         if (other.verticalScrollPixels == this.verticalScrollPixels && other.horizontalScrollPixels == this.horizontalScrollPixels && other.uptimeMillis == this.uptimeMillis && other.deviceId == this.deviceId) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public int hashCode() {
      // Adding 0.0f turns -0.0f into 0.0f, since -0.0f + 0.0f is 0.0f, so both zeros hash alike as
      // equals requires; the four field hashes are then folded with the usual multiply-by-31
      // chain.
      return (((Float.hashCode(this.verticalScrollPixels + 0.0f) * 31 + Float.hashCode(this.horizontalScrollPixels + 0.0f)) * 31 + Long.hashCode(this.uptimeMillis)) * 31) + Integer.hashCode(this.deviceId);
   }

   @Override
   public String toString() {
      return "RotaryScrollEvent(verticalScrollPixels=" + this.verticalScrollPixels + ",horizontalScrollPixels=" + this.horizontalScrollPixels + ",uptimeMillis=" + this.uptimeMillis + ",deviceId=" + this.deviceId + ")";
   }
}
