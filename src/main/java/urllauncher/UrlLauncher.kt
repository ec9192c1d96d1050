package urllauncher

import android.content.Context
import com.norravia.common.util.createUrlIntent

/** Opens [url] in whatever app shows it (the browser for a web page). */
fun openUrl(context: Context, url: String) {
    context.startActivity(createUrlIntent(url))
}
