package common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a shared location in the device's maps app (written from its caller, the chat's map message). */
object LocationOpener {
    fun open(context: Context, latitude: Double, longitude: Double) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no maps app: nothing to open
        }
    }
}
