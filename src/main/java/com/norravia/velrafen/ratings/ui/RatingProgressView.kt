/*
 * Draws a rating as a row of horizontal progress bars, one per score bucket, with an icon and a
 * summary label that follow the achieved score. setRating rebuilds the bars and records in lastBar
 * the bar whose range holds the score. onLayout then reads that bar's laid-out position to place
 * the icon and label, so placement needs setRating followed by a layout pass. The bars, icon and
 * label all take the colour of the rating's level.
 */
package com.norravia.velrafen.ratings.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.drawable.Dimens
import app.rating.BR
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingTextFormatter
import ratings.binding.RatingProgressBinding

class RatingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: RatingProgressBinding =
        RatingProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by createBucketBar to the bar whose bucket contains the score; when null, onLayout
     * leaves the icon and label unmoved.
     */
    private var lastBar: ProgressBar? = null

    fun setRating(rating: Rating) {
        var i = 0
        // Cleared first so a bar from a previous rating cannot steer placement when no new bucket
        // holds the score.
        lastBar = null

        with(binding.progressContainer) {
            removeAllViews()
            // Bars run left to right from the lowest minScore; a bucket missing either bound gets
            // no bar.
            rating.bucketData.sortedBy { it.minScore }
                .forEach { bucket ->
                    val min = bucket.minScore
                    val max = bucket.maxScore
                    if (min != null && max != null) {

                        val progressBar = createBucketBar(min, max, rating)

                        // Zero width with weight 1 gives every bar an equal share of the row.
                        addView(
                            progressBar, LinearLayout.LayoutParams(
                                0, MarginLayoutParams.MATCH_PARENT, 1.0f
                            ).apply {
                                // i counts every sorted bucket, skipped ones included, so a bar
                                // gets an end margin unless its bucket sits at the last index.
                                if (i < rating.bucketData.lastIndex) {
                                    marginEnd = context.resources.getDimensionPixelSize(Dimens.olx_grid_4)
                                }
                            }
                        )
                    }
                    i++

                }
        }
        binding.summaryText.text = RatingTextFormatter.buildRatingSummary(context, rating)
        val tintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, rating.level.iconBackgroundColorRes)
        )
        with(binding) {
            ratingIcon.imageTintList = tintList
            summaryText.backgroundTintList = tintList
        }
    }

    private fun createBucketBar(min: Float, max: Float, rating: Rating): ProgressBar {
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            progressDrawable = ContextCompat.getDrawable(context, BR.olx_rating_slider)
            progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, rating.level.iconBackgroundColorRes))

            // With min 2, max 4 and score 3, progress is (3 - 2) / 2 * 100 = 50 on the default max
            // of 100; scores above max fill the bar, scores below min leave it empty.
            progress = when {
                rating.achievedScore > max -> this.max
                rating.achievedScore >= min -> {
                    // With overlapping ranges, the last matching bucket in sorted order wins.
                    lastBar = this
                    (rating.achievedScore - min) / (max - min) * this.max
                }
                else -> 0
            }.toInt()
        }
        return progressBar
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val lastBar = lastBar ?: return
        // Center the icon over the current rating and keep the label within the bounds
        val center = binding.progressContainer.x + lastBar.x +
                lastBar.width * lastBar.progress / lastBar.max
        binding.ratingIcon.x = center - binding.ratingIcon.width / 2
        // The left edge is checked first and pinned to 0; otherwise an overflowing right edge is
        // aligned to the view's width.
        binding.summaryText.x = (center - binding.summaryText.width / 2).let {
            when {
                it < 0 -> 0f
                center + binding.summaryText.width / 2 > (right - left) -> (right - left) - binding.summaryText.width.toFloat()
                else -> it
            }
        }
    }
}
