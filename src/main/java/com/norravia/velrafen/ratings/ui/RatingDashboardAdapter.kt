/*
 * Maps each paged dashboard item to a view type and then to a holder. The header, empty text,
 * reviews title and review rows use data-binding layouts, while the score summary and the shutdown
 * notice are built in code as a vertical column of texts and buttons. Every click goes to a
 * callback passed to the constructor; beyond those, the adapter keeps only showBuckets and the
 * locale used for numbers. Diffing treats each non-review item type as a single slot, so a new
 * instance of it updates the existing row instead of adding one.
 */
package com.norravia.velrafen.ratings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding
import com.fixeads.olxportugal.R
import com.norravia.velrafen.ratings.label
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem
import ratings.binding.RatingDashboardHeaderDetailBinding
import ratings.binding.RatingDashboardReviewEmptyBinding
import ratings.binding.RatingDashboardReviewHeaderBinding
import ratings.binding.LayoutIds
import java.util.Locale

/**
 * The rating dashboard's list: the score summary, the header with the filter chips (its tap opens
 * the improve-rating page), the shutdown notice, the reviews' title or the empty text, the reviews (RatingItemBinding).
 */
internal class RatingDashboardAdapter(
    private val locale: Locale,
    private val onRatingClicked: () -> Unit,
    private val onRatingTipsClick: () -> Unit,
    private val onPositiveFilterClicked: () -> Unit,
    private val onNegativeFilterClicked: () -> Unit,
    private val showBuckets: Boolean,
    private val onSunsetCloseClicked: () -> Unit,
    private val onSunsetViewLearnMore: () -> Unit,
    private val onSunsetViewRatings: () -> Unit,
) : PagingDataAdapter<RatingDashboardItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Placeholders (null while a page is not loaded yet) and LoadingItem share the reviews title's
     * type, so they take its layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is RatingDashboardItem.RatingSummary -> TYPE_SUMMARY
        is RatingDashboardItem.RatingHeader -> TYPE_HEADER
        is RatingDashboardItem.RatingShutdown -> TYPE_SHUTDOWN
        is RatingDashboardItem.ReviewEmpty -> TYPE_EMPTY
        is RatingDashboardItem.Review -> TYPE_REVIEW
        RatingDashboardItem.LoadingItem, null -> TYPE_REVIEWS_TITLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The summary and shutdown types fall to else and get a TextsHolder built in code.
        return when (viewType) {
            TYPE_HEADER -> BindingHolder(RatingDashboardHeaderDetailBinding.inflate(inflater, parent, false))
            TYPE_EMPTY -> BindingHolder(RatingDashboardReviewEmptyBinding.inflate(inflater, parent, false))
            TYPE_REVIEWS_TITLE -> BindingHolder(RatingDashboardReviewHeaderBinding.inflate(inflater, parent, false))
            TYPE_REVIEW -> BindingHolder(LayoutIds.inflate(inflater, parent, false))
            else -> TextsHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 16dp of side padding and half of that at top and bottom, converted to pixels: at
                // density 2.0 that is 32 px and 16 px.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is RatingDashboardItem.RatingHeader -> ((holder as BindingHolder).binding as RatingDashboardHeaderDetailBinding).apply {
                // Each bind sets the state and all three callbacks again, and
                // executePendingBindings applies them at once, so a recycled row is never drawn
                // with the previous item's values.
                setState(item)
                setOnHeaderClick(onRatingClicked)
                setOnPositiveFilterClick(onPositiveFilterClicked)
                setOnNegativeFilterClick(onNegativeFilterClicked)
                executePendingBindings()
            }
            is RatingDashboardItem.ReviewEmpty -> ((holder as BindingHolder).binding as RatingDashboardReviewEmptyBinding).apply {
                setState(item)
                executePendingBindings()
            }
            is RatingDashboardItem.RatingSummary -> (holder as TextsHolder).show(
                holder.context.getString(
                    R.string.rm_dashboard_score,
                    String.format(locale, "%.1f", item.rating.achievedScore),
                    String.format(locale, "%.0f", item.rating.maxScore),
                ),
                holder.context.getString(item.rating.level.label),
            ).also {
                // The level's score bars (RatingProgressView), when the dashboard shows buckets.
                if (showBuckets) holder.addView(RatingProgressView(holder.context, null).apply { setRating(item.rating) })
                // The buttons are added inside also, after show, because show clears the column
                // first. The score texts above use the dashboard's locale: an achievedScore of
                // 4.26 and a maxScore of 5.0 give "4.3" and "5".
                holder.addButton(R.string.rm_dashboard_rating_tips, onRatingTipsClick)
            }
            is RatingDashboardItem.RatingShutdown -> (holder as TextsHolder).show(
                holder.context.getString(item.boldText),
                holder.context.getString(item.text),
            ).also {
                // oldRatingLearnMoreText is used as a string resource id, like the two fixed
                // labels; the three buttons stack under the two texts in this order.
                holder.addButton(item.oldRatingLearnMoreText, onSunsetViewLearnMore)
                holder.addButton(R.string.rm_dashboard_see_ratings, onSunsetViewRatings)
                holder.addButton(R.string.rm_dashboard_close, onSunsetCloseClicked)
            }
            is RatingDashboardItem.Review -> ((holder as BindingHolder).binding as LayoutIds).apply {
                // The review row's binding receives the adapter's locale along with the item.
                setItem(item)
                setLocale(this@RatingDashboardAdapter.locale)
                executePendingBindings()
            }
            else -> Unit
        }
    }

    private class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private class TextsHolder(private val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        val context get() = layout.context

        fun show(vararg texts: String?) {
            // Clearing first makes a recycled holder start empty; without it, the texts and
            // buttons of earlier binds would pile up. Null texts are skipped, so a missing text
            // leaves no blank row.
            layout.removeAllViews()
            texts.filterNotNull().forEach { layout.addView(TextView(layout.context).apply { text = it }) }
        }

        fun addView(view: View) = layout.addView(view)

        fun addButton(textRes: Int, onClick: () -> Unit) {
            layout.addView(Button(layout.context).apply {
                setText(textRes)
                setOnClickListener { onClick() }
            })
        }
    }

    private companion object {
        const val TYPE_SUMMARY = 0
        const val TYPE_HEADER = 1
        const val TYPE_SHUTDOWN = 2
        const val TYPE_EMPTY = 3
        const val TYPE_REVIEW = 4
        const val TYPE_REVIEWS_TITLE = 5

        val DIFF = object : DiffUtil.ItemCallback<RatingDashboardItem>() {
            // Two non-review items count as the same row when their classes match, so the list
            // holds one of each. Reviews count as the same only when fully equal, so a changed
            // review is replaced instead of updated in place.
            override fun areItemsTheSame(oldItem: RatingDashboardItem, newItem: RatingDashboardItem) =
                oldItem::class == newItem::class && (oldItem !is RatingDashboardItem.Review || oldItem == newItem)

            // Equality decides whether an item that keeps its slot has to be bound again.
            override fun areContentsTheSame(oldItem: RatingDashboardItem, newItem: RatingDashboardItem) = oldItem == newItem
        }
    }
}
