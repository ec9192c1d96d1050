/*
 * Lifecycle effect result returned by the description's resume effect; its pause and dispose hook
 * does nothing and it only holds the scope.
 */
package com.norravia.ad.ui.widgets

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class LifecycleResumeObserver(
    val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // Nothing to undo on pause or dispose
    }
}
