/*
 * Serializable record of one attachment's file name, file id and file URL.
 */
package com.norravia.chat.databases

import kotlinx.serialization.Serializable

@Serializable
data class UndeliveredAttachment(val filename: String, val fileId: String, val fileUrl: String)
