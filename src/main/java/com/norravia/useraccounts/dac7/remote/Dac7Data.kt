/*
 * Serializable DAC7 payload in which decoding requires both status and articles.
 */
package com.norravia.useraccounts.dac7.remote

import com.norravia.useraccounts.dac7.Dac7Status
import kotlinx.serialization.Serializable

@Serializable
data class Dac7Data(
    val status: Dac7Status,
    val articles: Dac7Articles
)
