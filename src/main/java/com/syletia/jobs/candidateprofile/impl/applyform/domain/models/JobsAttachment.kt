/*
 * Attachment record that can be passed between Android components as a Parcelable, encoded with
 * kotlinx serialization, or written with Java serialization.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * isNotSent and downloadedAt are mutable; downloadedAt defaults to the wall-clock time in
 * milliseconds when the object is created.
 */
@Parcelize
@Serializable
data class JobsAttachment(
    val fileName: String,
    val fileId: String,
    val fileUrl: String,
    val jwtFileUrl: String = "",
    val jwtToken: String = "",
    val chatAttachmentId: String = "",
    var isNotSent: Boolean = false,
    var downloadedAt: Long = System.currentTimeMillis(),
): Parcelable, java.io.Serializable
