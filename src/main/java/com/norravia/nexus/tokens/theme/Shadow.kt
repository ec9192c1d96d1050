/*
 * Shadow token data whose description joins the meta display name and description on two lines.
 */
package com.norravia.nexus.tokens.theme

import com.norravia.nexus.tokens.designtoken.CoreDesignTokenJunction

data class Shadow(
    val offset: Offset,
    val blur: Float,
    val spread: Float,
    val opacity: Float,
    val color: String,
    val meta: Meta,
) : CoreDesignTokenJunction {

    /**
     * Both are lateinit, so reading name or group before assignment throws.
     */
    override lateinit var tokenName: String
    override lateinit var tokenGroup: String

    override fun resolveDescription(): String {
        return "${meta.displayName}\n${meta.description ?: ""}"
    }
}
