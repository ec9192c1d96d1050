package com.syletia.jobs.candidateprofile.impl.view

import android.view.View

/**
 * Opens and closes an application's details in the applications list (written from its caller,
 * ApplicationsListAdapter): the arrow points down when open, the details show or hide.
 */
object CompatibilitySection {

    fun rotateArrow(arrow: View, expanded: Boolean) {
        arrow.animate().rotation(if (expanded) 180f else 0f).start()
    }

    fun expand(container: View) {
        container.visibility = View.VISIBLE
    }

    fun collapse(container: View) {
        container.visibility = View.GONE
    }
}
