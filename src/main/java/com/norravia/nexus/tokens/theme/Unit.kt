/*
 * Float token holding small, medium and large values; every read of valueType picks one by the
 * screen size ScreenSizeContainer reports. Name and group are set after construction, and equality
 * and hashing use null in their place while they are unset.
 */
package com.norravia.nexus.tokens.theme

import com.norravia.nexus.tokens.ComposeUIProviding
import com.norravia.nexus.tokens.designtoken.DesignTokenDescribing
import com.norravia.nexus.tokens.designtoken.ResponsiveDesignToken
import com.norravia.nexus.tokens.screensize.ScreenSize
import com.norravia.nexus.tokens.screensize.ScreenSizeContainer

class Unit : ResponsiveDesignToken<Float>, DesignTokenDescribing, ComposeUIProviding<com.norravia.nexus.tokens.theme.Unit> {
    override lateinit var tokenName: String
    override lateinit var tokenGroup: String

    // Initialised from the current screen size value; the size fields still hold 0 at this point.
    override var small: Float = valueType
    override var medium: Float = valueType
    override var large: Float = valueType

    /**
     * Evaluated again on every read: with MEDIUM reported and medium = 8f it yields 8f, and a
     * later screen size change alters the result without touching the token.
     */
    override val valueType: Float
        get() = ScreenSizeContainer.getDisplayMetrics().let {
            when (it) {
                ScreenSize.SMALL -> small
                ScreenSize.MEDIUM -> medium
                ScreenSize.LARGE -> large
            }
        }

    override val composeUi: com.norravia.nexus.tokens.theme.Unit
        get() = this

    override fun resolveDescription(): String {
        return "Unit = $valueType"
    }

    override fun equals(other: Any?): Boolean {
        val otherToken = other as? com.norravia.nexus.tokens.theme.Unit ?: return false
        return otherToken.groupOrNull() == groupOrNull() &&
                otherToken.nameOrNull() == nameOrNull() &&
                otherToken.valueType == valueType &&
                otherToken.small == small &&
                otherToken.medium == medium &&
                otherToken.large == large
    }

    override fun hashCode(): Int {
        // valueType is left out, so the hash does not shift with screen size, and equal tokens
        // still hash equally.
        return listOf(groupOrNull(), nameOrNull(), small, medium, large).hashCode()
    }

    /**
     * The isInitialized check keeps equals and hashCode from throwing on an unnamed token.
     */
    private fun nameOrNull(): String? = if (::tokenName.isInitialized) tokenName else null

    private fun groupOrNull(): String? = if (::tokenGroup.isInitialized) tokenGroup else null

    companion object {
        val DEFAULT = com.norravia.nexus.tokens.theme.Unit()
    }
}
