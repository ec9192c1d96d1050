package links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a help page link of the app's texts in the browser. */
object CategoryMapper {
    fun openLink(context: Context, link: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
