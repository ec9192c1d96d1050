/*
 * Shows a paged list of job applications in which each card can be expanded or collapsed to reveal
 * a details section. onCreateViewHolder inflates the item binding into an ApplicationViewHolder.
 * onBindViewHolder fills that holder, reapplies the stored expand state and attaches arrow and
 * header click listeners. Both listeners go through toggleExpansion, which animates through
 * CompatibilitySection, writes the new state back onto the JobsApplication and tracks an event
 * only when expanding. updateApplication merges fresh data into an item already in the list and
 * forces that row to rebind.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import candidateprofile.binding.ApplicationItemBinding
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.candidateprofile.impl.view.CompatibilitySection
import java.util.Locale

/**
 * Expand state is kept on each JobsApplication object rather than in the view holders, so it
 * outlives view recycling.
 */
internal class ApplicationsListAdapter(
    private val callback: ApplicationsListCallback,
    private val locale: Locale,
    private val tracker: CandidateProfileTracker
) : PagedListAdapter<JobsApplication, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ApplicationViewHolder(
            callback = callback,
            locale = locale,
            binding = ApplicationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (getItem(position))?.let { application ->
            val vh = holder as ApplicationViewHolder
            vh.bind(application)

            // Must run on every bind, because a recycled holder still shows the arrow rotation and
            // container visibility of the item it displayed before.
            bindExpandState(vh.binding, application)

            // Listeners are set again on each bind so the lambdas capture the application now
            // shown in this holder, not one from an earlier binding.
            vh.binding.applicationDetailsEditCard.arrowImageView.setOnClickListener { view ->
                onArrowClicked(application, holder, view)
            }

            vh.binding.applicationDetailsEditCard.headerContainer.setOnClickListener { view ->
                onHeaderClicked(application, holder, view)
            }
        }
    }

//region Expand / Collapse

    fun bindExpandState(binding: ApplicationItemBinding, application: JobsApplication) {
        // Views are set directly here without animation, and animated transitions happen only in
        // applyExpansion after a click. The pending-animation flag is cleared once the item is
        // shown expanded.
        if (application.isExpandedState()) {
            binding.applicationDetailsEditCard.arrowImageView.rotation = 2f
            binding.applicationDetailsEditCard.expandContainer.visibility = View.VISIBLE
            application.setExpanded(true)
            application.setPendingAnimation(false)
        } else {
            binding.applicationDetailsEditCard.arrowImageView.rotation = 0f
            binding.applicationDetailsEditCard.expandContainer.visibility = View.GONE
            application.setExpanded(false)
        }
    }

    private fun onArrowClicked(
        application: JobsApplication,
        holder: ApplicationViewHolder,
        view: View
    ) {
        val binding = holder.binding.applicationDetailsEditCard
        toggleExpansion(
            application = application,
            arrow = view,
            expandContainer = binding.expandContainer
        )
    }

    private fun onHeaderClicked(
        application: JobsApplication,
        holder: ApplicationViewHolder,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // Passes the arrow image from the binding, so a header tap rotates the same arrow that an
        // arrow tap would.
        val binding = holder.binding.applicationDetailsEditCard
        toggleExpansion(
            application = application,
            arrow = binding.arrowImageView,
            expandContainer = binding.expandContainer
        )
    }

    /** Toggle tracks analytics once (only when expanding). */
    private fun toggleExpansion(
        application: JobsApplication,
        arrow: View,
        expandContainer: ConstraintLayout
    ) {
        // Inverts the current isExpanded flag. For example, a collapsed card (false) becomes true,
        // runs the expand animation and fires the tracking event.
        val nextExpanded = !application.isExpanded()
        val expanded = applyExpansion(
            expanded = nextExpanded,
            arrow = arrow,
            expandContainer = expandContainer
        )
        // applyExpansion returns the value it was given, so this stores nextExpanded. The model
        // must be updated here so that the next bind restores the same state.
        application.setExpanded(expanded)

        if (expanded) {
            tracker.trackApplicationEvent("application_details_expand", application)
        }
    }

    private fun applyExpansion(
        expanded: Boolean,
        arrow: View,
        expandContainer: ConstraintLayout
    ): Boolean {
        CompatibilitySection.rotateArrow(arrow, expanded)
        if (expanded) {
            CompatibilitySection.expand(expandContainer)
        } else {
            CompatibilitySection.collapse(expandContainer)
        }
        return expanded
    }
//endregion

    fun updateApplication(jobsApplication: JobsApplication, hasExpanded: Boolean = false) {
        // Matches by applicationId, not by position. A null current list, or an id that is not
        // present (index -1), returns without any change. For ids [10, 20, 30] and an update for
        // 20, the index is 1 and only that row rebinds.
        val index =
            currentList?.indexOfFirst { it.applicationId == jobsApplication.applicationId }
                ?.takeIf { it >= 0 } ?: return

        getItem(index)?.mergeState(jobsApplication, hasExpanded)
        // mergeState is applied to the item the list already holds instead of submitting a new
        // list, so no diff runs. notifyItemChanged makes the row rebind and reapply
        // bindExpandState.
        notifyItemChanged(index)
    }

    class ApplicationViewHolder(
        private val callback: ApplicationsListCallback,
        private val locale: Locale,
        val binding: ApplicationItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Hands the model, locale and click handlers to the data-binding layout, which does the
         * actual text and button wiring.
         */
        fun bind(
            application: JobsApplication
        ) {
            binding.application = application
            binding.locale = locale
            binding.onDeleteClickListener = ::onDetailsClicked
            binding.onStatusClickListener = ::onDeleteClicked
            binding.onViewClickListener = ::onSaveClicked
            binding.onEditClickListener = ::onWithdrawClicked
            binding.onCardClickListener = ::onHideClicked
            binding.onApplyClickListener = ::onReportClicked
        }

        private fun onDetailsClicked(application: JobsApplication) {
            callback.openApplication(application)
        }

        private fun onDeleteClicked(application: JobsApplication) {
            callback.editApplication(application)
        }

        private fun onWithdrawClicked(application: JobsApplication) {
            callback.deleteApplication(application)
        }

        private fun onReportClicked(application: JobsApplication) {
            callback.viewJobDetails(application)
        }

        private fun onSaveClicked(application: JobsApplication) {
            callback.withdrawApplication(application)
        }

        private fun onHideClicked(application: JobsApplication){
            callback.contactEmployer(application)
        }
    }

    companion object {
        /**
         * A single shared instance is enough because the callback holds no state.
         */
        val DIFF_CALLBACK = ApplicationDiffCallback()
    }

    class ApplicationDiffCallback : DiffUtil.ItemCallback<JobsApplication>() {
        override fun areItemsTheSame(
            oldItem: JobsApplication,
            newItem: JobsApplication
        ): Boolean {
            // Identity rests on applicationId alone, so two entries with the same id are treated
            // as the same item.
            return oldItem.applicationId == newItem.applicationId
        }

        override fun areContentsTheSame(
            oldItem: JobsApplication,
            newItem: JobsApplication
        ): Boolean {
            // Only these four fields count as content. A change to any other field, including the
            // expand flags, does not make DiffUtil rebind the row.
            return (oldItem.jobId == newItem.jobId)
                    && oldItem.adId == newItem.adId
                    && oldItem.status == newItem.status
                    && oldItem.title == newItem.title
        }
    }
}
