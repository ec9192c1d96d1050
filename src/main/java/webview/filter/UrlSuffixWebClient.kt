package webview.filter

import android.graphics.Bitmap
import android.webkit.WebView
import webview.InterceptingWebViewClient

/**
 * Implementation of [WebViewClient] which works on a given list of suffixes.
 * Every time a suffix will be matched return it back for awaiting implementation handling.
 * The match is simple contains of the suffix in the url.
 * */
abstract class UrlSuffixWebClient(
    callback: InterceptingWebViewClient.InterceptorCallback?,
    typesToHandle: List<String>
) : InterceptingWebViewClient(callback) {

    /**
     * Suffixes are copied once at construction, so later changes to the caller's list have no
     * effect.
     */
    private val suffixes: MutableList<String> = typesToHandle.toMutableList()

    /**
     * Runs after the base handling. The match is a plain substring test, so ".pdf" matches both
     * "a.pdf?x=1" and "a.pdfx".
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A URL holding several suffixes gets one callback per suffix, in list order.
        for (suffix in suffixes) {
            if (suffix in url) {
                onSuffixMatch(url, suffix)
            }
        }
    }

    /**
     * Called once for each matching suffix, with the full URL and the suffix that matched.
     */
    abstract fun onSuffixMatch(url: String, suffix: String)
}
