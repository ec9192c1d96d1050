package com.norravia.velrafen.feedback.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.fixeads.olxportugal.R
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.velrafen.feedback.FeedbackRating

/**
 * The feedback form's rating page: bad, good or great. The choice goes to the form's view model and
 * its colour to the screen's background (onColorChanged). Written from its callers (FeedbackActivity)
 * and its neighbour FeedbackBoughtFragment.
 */
internal class FeedbackRatingFragment : FeedbackBaseFragment(
    layoutId = R.layout.fragment_feedback_rating,
) {

    override val buttonId: Int = R.id.nextButton

    var onColorChanged: ((Int) -> Unit)? = null

    private val buttons = mapOf(
        FeedbackRating.Bad to R.id.ratingBadButton,
        FeedbackRating.Good to R.id.ratingGoodButton,
        FeedbackRating.Great to R.id.ratingGreatButton,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttons.forEach { (rating, id) ->
            view.findViewById<Button>(id).setOnClickListener { viewModel.setRating(rating) }
        }
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.ratingFlow) { rating: FeedbackRating? ->
            buttons.forEach { (each, id) -> view.findViewById<Button>(id).isSelected = each == rating }
            rating?.let { onColorChanged?.invoke(ContextCompat.getColor(view.context, it.colorRes)) }
        }
    }
}
