/*
 * Turns JobsAttachment items into list rows for a single application, and each row gets a remove
 * action. Every holder it creates receives the same application and a lambda that removes its row
 * from this adapter. Clicking remove first reports a status update through the callback and then
 * drops the row.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.list.ApplicationsListCallback
import com.syletia.jobs.candidateprofile.impl.view.BaseProfileListAdapter
import candidateprofile.binding.ApplyFormAttachmentItemBinding

class AttachmentsAdapter(
    private val context: Context,
    callback: ApplicationsListCallback,
    private val application: JobsApplication?
) : BaseProfileListAdapter(callback) {

    /**
     * The callback passed to each holder is the base adapter's viewModelRef cast to
     * ApplicationsListCallback, so that cast must hold for whatever the base adapter stores.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileListAdapter.ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AttachmentViewHolder(
            callback = viewModelRef as ApplicationsListCallback,
            binding = ApplyFormAttachmentItemBinding.inflate(inflater, parent, false),
            application = application,
            onDeleteAttachment = { position -> removeItem(position) }
        )
    }

    class AttachmentViewHolder(
        callback: ApplicationsListCallback,
        private val binding: ApplyFormAttachmentItemBinding,
        private val application: JobsApplication?,
        private val onDeleteAttachment: (position: Int) -> Unit
    ) : BaseProfileListAdapter.ItemViewHolder(callback, binding.root) {
        /**
         * bind receives Any?, so every item in the list must be a JobsAttachment, and any other
         * type throws ClassCastException.
         */
        override fun bind(item: Any?) {
            bindAttachment(item as JobsAttachment)
        }

        fun bindAttachment(item: JobsAttachment) {
            binding.attachment = item
            // adapterPosition is read at click time rather than bind time, so it matches the row's
            // current place after earlier removals. The status update goes out before the removal,
            // so both calls use the same position.
            binding.onRemoveClick = {
                (viewModelRef as ApplicationsListCallback).updateApplicationStatus(application, adapterPosition)
                onDeleteAttachment(adapterPosition)
            }
        }
    }
}
