package com.norravia.velrafen.feedback.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.fixeads.olxportugal.R
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.velrafen.feedback.FeedbackRating
import ratings.binding.RatingSliderBinding

/**
 * The feedback form's rating page: a slider from bad to great (RatingSliderBinding), with the
 * chosen rating's face and text. The choice goes to the form's view model and its colour to the
 * screen's background (onColorChanged). Written from its callers (FeedbackActivity) and its binding.
 */
internal class FeedbackRatingFragment : FeedbackBaseFragment(
    layoutId = R.layout.fragment_feedback_rating,
) {

    override val buttonId: Int = R.id.nextButton

    var onColorChanged: ((Int) -> Unit)? = null

    private val binding by viewBinding(RatingSliderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ratingSlider.max = FeedbackRating.entries.lastIndex
        binding.ratingSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                viewModel.setRating(FeedbackRating.entries[progress])

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) =
                viewModel.setRating(FeedbackRating.entries[seekBar.progress])
        })
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.ratingFlow) { rating: FeedbackRating? ->
            rating?.let {
                binding.ratingSlider.progress = it.ordinal
                binding.ratingFace.setImageResource(it.iconRes)
                binding.ratingText.setText(it.textRes)
                onColorChanged?.invoke(ContextCompat.getColor(view.context, it.colorRes))
            }
        }
    }
}
