package webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient that tells [callback] when a page starts and finishes loading (the web screens
 * show their progress indicator from it). Subclasses that override the page callbacks call super.
 */
open class InterceptingWebViewClient(private val callback: InterceptorCallback?) : WebViewClient() {

    /** Told of each page load: started, then finished. */
    interface InterceptorCallback {
        fun onLoadStarted()

        fun onLoadFinished()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callback?.onLoadStarted()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        callback?.onLoadFinished()
    }
}
