/*
 * Fragment extensions: one opens a URL through the shared link helper only while a context is
 * attached. The other shows a snackbar on the activity's main container, falling back to the
 * fragment's view.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.CustomSnackbar
import com.syletia.jobs.candidateprofile.impl.ViewIds
import links.CategoryMapper.openLink

fun Fragment.openUrl(targetUrl: String) {
    context?.let { context ->
        openLink(context, targetUrl)
    }
}

fun Fragment.showSnackbar(message: String, duration: Int) {
    if (view == null) return
    CustomSnackbar.createDefault(
        activity?.findViewById<View?>(ViewIds.mainContainer) ?: (view as View),
        duration, message = message,
    ).show()
}
