/*
 * Feedback step asking whether the item was bought. Two buttons write true or false into the
 * shared itemBoughtFlow, and an observer mirrors that flow back into their selected state, so the
 * view model holds the answer. Advancing logs an event for the chosen answer, and going back
 * clears it.
 */
package com.norravia.velrafen.feedback.ui.fragments

import android.os.Bundle
import android.view.View
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.velrafen.R
import ratings.binding.BoughtStatusBinding

internal class FeedbackBoughtFragment : FeedbackBaseFragment(
    layoutId = R.layout.fragment_feedback_bought,
) {

    private val binding: BoughtStatusBinding by viewBinding(BoughtStatusBinding::bind)

    override val buttonId: Int = R.id.nextButton

    private fun observeBoughtState() {
        // Each value re-renders both buttons: true selects only bought, false selects only
        // unbought, and null selects neither.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.itemBoughtFlow) { isBought: Boolean? ->
            binding.boughtButton.isSelected = isBought == true
            binding.unboughtButton.isSelected = isBought == false
        }
    }

    private fun setClickListeners() {
        binding.boughtButton.setOnClickListener { view: View ->
            onYesClick(view)
        }

        binding.unboughtButton.setOnClickListener { view: View ->
            onNoClick(view)
        }
    }

    private fun onYesClick(view: View) {
        viewModel.setItemBought(true)
    }

    private fun onNoClick(view: View) {
        viewModel.setItemBought(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()
        observeBoughtState()
    }

    override fun onBackPressed(): Boolean {
        // Clearing to null leaves neither button selected if this step is shown again, and the
        // base result still lets back navigation proceed.
        viewModel.setItemBought(null)
        return super.onBackPressed()
    }

    override fun handleNext(): Boolean {
        // With no answer yet nothing is tracked, but super still returns true, so the step
        // advances anyway.
        viewModel.itemBoughtFlow.value?.let { isItemBought: Boolean ->
            if (isItemBought) {
                onTrackEvent?.invoke("feedback_bought_click", null)
            } else {
                onTrackEvent?.invoke("feedback_not_bought_click", null)
            }
        }

        return super.handleNext()
    }
}
