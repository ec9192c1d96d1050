package com.syletia.jobs.candidateprofile.impl.view

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports an app bar's state (written from its caller, AppBarCollapseListener): EXPANDED at offset 0,
 * COLLAPSED once scrolled its whole range, IDLE in between; each state is reported once, when it changes.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State?)
}
