/*
 * Turns chat message attachment data into per-message lists of domain attachments.
 * findAttachmentUrl picks, from the first message only, the url of the attachment named by name.
 * The attachment mapper is then told, for each attachment, whether its url equals that url.
 */
package belnevex.applications.mapper

import fragment.ChatAttachmentsData
import employer.applications.update.JobApplicationAttachment as JobAttachment

internal class JobApplicationChatResponseMapper(private val applicationAttachmentMapper: ApplicationAttachmentMapper) {

    // Only the first group is searched for the attachment with the given name.
    fun findAttachmentUrl(
        index: Int,
        name: String?,
        attachments: List<ChatAttachmentsData.Attachment>?
    ) =
        if (index == 0 && !name.isNullOrEmpty() && !attachments.isNullOrEmpty()) {
            attachments.firstOrNull { attachment -> attachment.applicationAttachment.name == name }?.applicationAttachment?.url
        } else {
            null
        }

    fun mapAttachmentGroups(
        response: ChatAttachmentsData,
        name: String?,
    ): List<List<JobAttachment?>?> {
        // The outer list keeps one entry per message, in order; a message whose attachments are
        // null yields a null entry instead of an empty list.
        return response.messages.mapIndexed { index, group ->
            val url = findAttachmentUrl(index, name, group.attachments)
            group.attachments?.map {
                applicationAttachmentMapper.mapAttachment(it.applicationAttachment, it.applicationAttachment.url == url)
            }
        }
    }
}
