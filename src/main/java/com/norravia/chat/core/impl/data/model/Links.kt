package com.norravia.chat.core.impl.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The links of a page of the chat service: the next page's, when there is one. */
@Serializable
data class Links(@SerialName("next") val link: Link? = null) {
    @Serializable
    data class Link(val href: String)
}
