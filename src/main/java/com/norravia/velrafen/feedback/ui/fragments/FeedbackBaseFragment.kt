/*
 * Base for feedback step fragments, which share one CollectFeedbackViewModel scoped to the host
 * activity while the host supplies onNextClick and onTrackEvent. A tap on the buttonId view runs
 * handleNext, and only a true result calls onNextClick.
 */
package com.norravia.velrafen.feedback.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.norravia.velrafen.feedback.ui.CollectFeedbackViewModel

abstract class FeedbackBaseFragment(
    @LayoutRes layoutId: Int,
) : BaseFeedbackBaseFragment(
    layoutId,
) {

    val viewModel by activityViewModels<CollectFeedbackViewModel>()

    var onNextClick: (() -> Unit)? = null
    var onTrackEvent: ((eventName: String, props: Map<String, Any?>?) -> Unit)? = null

    @get:IdRes
    abstract val buttonId: Int

    private fun handleNextClick(view: View) {
        if (handleNext()) {
            onNextClick?.invoke()
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no view carries buttonId, nothing is wired and the step must call handleNext itself.
        view.findViewById<Button>(buttonId)?.setOnClickListener { view: View ->
            handleNextClick(view)
        }
    }

    open fun onBackPressed(): Boolean = true

    open fun handleNext(): Boolean = true
}
