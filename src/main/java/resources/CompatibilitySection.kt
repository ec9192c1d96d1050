package resources

import android.graphics.Color

/** Default colours of the push library's notifications (ARGB values). */
object CompatibilitySection {
    /** The accent of a notification whose configuration names none: the app's teal. */
    val default_notification_accent: Int = Color.rgb(0x00, 0x2F, 0x34)
}
