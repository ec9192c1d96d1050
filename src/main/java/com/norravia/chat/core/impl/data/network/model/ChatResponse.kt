/*
 * Generic response envelope: a payload of type D plus links, which stay null when absent.
 */
package com.norravia.chat.core.impl.data.network.model

import com.norravia.chat.core.impl.data.model.Links
import kotlinx.serialization.Serializable

@Serializable
internal data class ChatResponse<D>(
    val data: D,
    val links: Links? = null
)
