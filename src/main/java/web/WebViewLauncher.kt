package web

import android.content.Context

/** Opens a web page (the ratings help pages) through the app's web-page launcher. */
object WebViewLauncher {
    fun open(context: Context, url: String) = launcher.WebViewLauncher.openInWebView(context, url)
}
