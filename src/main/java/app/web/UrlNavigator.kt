package app.web

import android.content.Context
import app.navigation.IntentFactory

/** Opens a page of the app's help or content sites in the app's web viewer. */
object UrlNavigator {

    fun open(context: Context, url: String) {
        context.startActivity(IntentFactory.createWebViewIntent(context, url, null))
    }
}
