/*
 * Describes a closed set of button variants as immutable data classes, each holding only the
 * settings that apply to it. Small variants carry chevron flags, the two tertiary variants add
 * isDark, and the floating icon variants keep just an icon and an enabled flag. Because the
 * interface is sealed and every variant is declared here, an exhaustive when over NexusButtonType
 * must name each variant, so adding one forces those branches to be updated.
 */
package com.norravia.nexus.button

import com.norravia.nexus.icon.NexusIconParameters

/**
 * Data class variants compare by field values, so two buttons built with equal arguments are equal
 * and copy can change single fields.
 */
public sealed interface NexusButtonType {

    /**
     * With all defaults a small button has empty text, no icon, a hidden and non-inverted chevron,
     * no full width, and is enabled.
     */
    public data class PrimarySmall(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val showChevronIcon: Boolean = false,
        val isChevronInverted: Boolean = false,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true
    ) : NexusButtonType

    public data class SecondarySmall(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val showChevronIcon: Boolean = false,
        val isChevronInverted: Boolean = false,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true
    ) : NexusButtonType

    /**
     * Same fields as the other small variants plus isDark, which defaults to true.
     */
    public data class TertiarySmall(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val showChevronIcon: Boolean = false,
        val isChevronInverted: Boolean = false,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true,
        val isDark: Boolean = true,
    ) : NexusButtonType

    public data class FlatSmall(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val showChevronIcon: Boolean = false,
        val isChevronInverted: Boolean = false,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true,
    ) : NexusButtonType

    public data class AlternativeSmall(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val showChevronIcon: Boolean = false,
        val isChevronInverted: Boolean = false,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true,
    ) : NexusButtonType

    /**
     * Large variants have no chevron fields; their other defaults match the small variants.
     */
    public data class PrimaryLarge(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true
    ) : NexusButtonType

    public data class SecondaryLarge(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true,
    ) : NexusButtonType

    /**
     * Mirrors TertiarySmall's isDark flag, also true by default.
     */
    public data class TertiaryLarge(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true,
        val isDark: Boolean = true,
    ) : NexusButtonType

    public data class FlatLarge(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true,
    ) : NexusButtonType

    public data class AlternativeLarge(
        val text: String = "",
        val nexusIcon: NexusIconParameters? = null,
        val fullWidth: Boolean = false,
        val enabled: Boolean = true,
    ) : NexusButtonType

    /**
     * Has no text field, so the icon is the only content, and it still defaults to null.
     */
    public data class FloatingIconLarge(
        val nexusIcon: NexusIconParameters? = null,
        val enabled: Boolean = true,
    ) : NexusButtonType

    public data class FloatingIconSmall(
        val nexusIcon: NexusIconParameters? = null,
        val enabled: Boolean = true,
    ) : NexusButtonType
}
