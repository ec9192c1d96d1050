package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Links that the app hands to the device's browser rather than showing itself. */
object BrowserLinks {

    /** Opens [uri] in a browser; when no app can, [log] is told why and nothing opens. */
    fun open(context: Context, uri: Uri, log: (String) -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            log("No browser to open $uri: ${e.message}")
        }
    }
}
