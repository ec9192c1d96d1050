package com.norravia.common.parameter.model

import kotlinx.serialization.Serializable

/**
 * A currency prices may be given in: its id (what a search sends), its ISO code and the symbol
 * shown; [isDefault] marks the market's own.
 */
@Serializable
data class Currency(
    val id: String,
    val code: String = id,
    val symbol: String? = null,
    val isDefault: Boolean = false,
) {
    fun code(): String = code

    /** The symbol when there is one, else the code. */
    val label: String get() = symbol ?: code
}
