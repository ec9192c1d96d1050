/*
 * Serializable attachment holding a file name and private links, exposing a single URL that
 * prefers the document link over the image link.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.model.attachments

import kotlinx.serialization.Serializable

@Serializable
class ApolloJobsAttachment(
    val data: AttachmentData,
    private val links: AttachmentLinks,
) {
    /**
     * Returns an empty string when neither link is present.
     */
    fun getLinkUrl(): String {
        return links.document?.href
            ?: links.image?.href
            ?: ""
    }

    @Serializable
    class AttachmentLinks(
        val image: AttachmentLink? = null,
        val document: AttachmentLink? = null,
    )

    @Serializable
    class AttachmentLink(
        val href: String,
    )

    @Serializable
    class AttachmentData(
        val filename: String,
    )
}
