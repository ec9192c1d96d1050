/*
 * Reacts to page loads whose URL contains .pdf by passing that URL to the subclass through
 * onPdfFound.
 */
package webview.filter

import webview.InterceptingWebViewClient

/**
 * Implementation of [WebViewClient] which handles any links with PDF files.
 * */
abstract class PdfWebClient(callback: InterceptingWebViewClient.InterceptorCallback?) : UrlSuffixWebClient(
    callback,
    listOf(PDF_SUFFIX)
) {

    override fun onSuffixMatch(url: String, endsWith: String) {
        // The parent matches a suffix anywhere in the URL, so a.pdf?x=1 also arrives here.
        if (PDF_SUFFIX == endsWith) {
            onPdfFound(url)
        }
    }

    abstract fun onPdfFound(url: String)

    private companion object {
        const val PDF_SUFFIX = ".pdf"
    }
}
