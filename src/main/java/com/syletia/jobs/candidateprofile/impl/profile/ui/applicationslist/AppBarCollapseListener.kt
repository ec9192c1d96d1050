/*
 * Mirrors this app bar's collapse state onto the hosting CandidateProfileActivity: fully expanded
 * asks it to expand its own app bar, fully collapsed asks it to collapse, and any other state does
 * nothing.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist

import com.google.android.material.appbar.AppBarLayout
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileActivity
import com.syletia.jobs.candidateprofile.impl.view.AppBarStateChangeListener

class AppBarCollapseListener(
    private val fragment: ApplicationsListFragment
) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
        when (state) {
            State.EXPANDED -> {
                // The safe cast yields null when the fragment is detached or hosted elsewhere, so
                // the change is then ignored.
                val activity = fragment.activity as? CandidateProfileActivity
                activity?.expandAppBar(true)
            }

            State.COLLAPSED -> {
                val activity = fragment.activity as? CandidateProfileActivity
                activity?.expandAppBar(false)
            }

            else -> {
                // no-op
            }
        }
    }
}
