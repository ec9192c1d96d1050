package com.norravia.common.util

import android.content.Context
import android.content.Intent

/*
 * Sharing an ad's link (nowhere in the tree; written from the ad page's share button): the system's chooser over the
 * apps that take plain text, with the ad's title as the subject.
 */
@Suppress("UNUSED_PARAMETER")
fun shareIntent(context: Context, url: String?, title: String?): Intent =
    Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url),
        null
    )
