/*
 * Holds a serializable attachment's id, filename and optional image or document links, and picks
 * one link as its URL.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.domain.models

import kotlinx.serialization.Serializable

@Serializable
class ApolloJobsAttachment(
    val data: AttachmentData,
    val links: AttachmentLinks,
) {

    // Prefers the document link and falls back to the image link.
    fun getUrl(): String? {
        return links.document?.href ?: links.image?.href
    }

    @Serializable
    data class AttachmentData(
        val id: String,
        val filename: String,
    )

    /**
     * Both links default to null so input may omit either; when both are missing, getUrl returns
     * null.
     */
    @Serializable
    data class AttachmentLinks(
        val image: AttachmentLink? = null,
        val document: AttachmentLink? = null,
    )

    @Serializable
    data class AttachmentLink(
        val href: String,
    )
}
