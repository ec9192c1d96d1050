package com.norravia.common.util

import android.content.Intent
import android.net.Uri

/** Opens [url] in whatever app shows web pages (the browser, a PDF viewer). */
fun createUrlIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
