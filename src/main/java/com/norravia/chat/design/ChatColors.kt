/*
 * Gives the chat's views named colours, each read from the current NexusTheme during composition.
 * Most properties forward the token of the same name. The rest map chat roles such as message
 * bubbles, overlays and the online dot onto those tokens, some through other properties here, so
 * changing a base property also changes its aliases. Every getter is @Composable and can only be
 * read from composable code.
 */
package com.norravia.chat.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.nexus.foundations.composetheme.NexusTheme

/** The chat's colours: the design system's (NexusTheme) colour tokens of the same names. */
object ChatColors {
    val backgroundGlobalPrimary: Color
        /**
         * Read on each access, so the value follows whatever NexusTheme provides at the call site.
         */
        @Composable get() = NexusTheme.colors.globalColors.backgroundGlobalPrimary

    val backgroundBrandPrimary: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandPrimary

    val textGlobalPrimary: Color
        @Composable get() = NexusTheme.colors.textColors.textGlobalPrimary

    val textGlobalSecondary: Color
        @Composable get() = NexusTheme.colors.textColors.textGlobalSecondary

    val backgroundGlobalSecondary: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundGlobalSecondary

    val backgroundGlobalInverse: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundGlobalInverse

    val backgroundBrandSecondary: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandSecondary

    val backgroundBrandPrimaryLight: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandPrimaryLight

    val backgroundBrandTertiary: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandTertiary

    val textBrandPrimary: Color
        @Composable get() = NexusTheme.colors.textColors.textBrandPrimary

    val textBrandHighlight: Color
        @Composable get() = NexusTheme.colors.textColors.textBrandHighlight

    val textGlobalDisabled: Color
        @Composable get() = NexusTheme.colors.textColors.textGlobalDisabled

    val textGlobalInverse: Color
        @Composable get() = NexusTheme.colors.textColors.textGlobalInverse

    val iconBrandPrimary: Color
        @Composable get() = NexusTheme.colors.iconColors.iconBrandPrimary

    val iconGlobalPrimary: Color
        @Composable get() = NexusTheme.colors.iconColors.iconGlobalPrimary

    val iconGlobalSecondary: Color
        @Composable get() = NexusTheme.colors.iconColors.iconGlobalSecondary

    val iconGlobalHighlighted: Color
        @Composable get() = NexusTheme.colors.iconColors.iconGlobalHighlighted

    val iconGlobalInverse: Color
        @Composable get() = NexusTheme.colors.iconColors.iconGlobalInverse

    val backgroundBrandNotificationDot: Color
        /**
         * Comes from the theme's notification colours, not its global ones.
         */
        @Composable get() = NexusTheme.colors.notificationsColors.backgroundBrandNotificationDot

    val backgroundBrandNotificationError: Color
        @Composable get() = NexusTheme.colors.notificationsColors.backgroundBrandNotificationError

    val backgroundBrandError: Color
        /**
         * Comes from the theme's misc colours, as do the disabled and secondary highlight
         * backgrounds below.
         */
        @Composable get() = NexusTheme.colors.miscColors.backgroundBrandError

    /** The online dot: the design system's success colour. */
    val onlineIndicator: Color
        @Composable get() = NexusTheme.colors.notificationsColors.backgroundBrandNotificationSuccess

    val backgroundBrandDisabled: Color
        @Composable get() = NexusTheme.colors.miscColors.backgroundBrandDisabled

    val backgroundBrandHighlightSecondary: Color
        @Composable get() = NexusTheme.colors.miscColors.backgroundBrandHighlightSecondary

    /** The send and remove buttons' accent: the design system's highlight colour. */
    val backgroundAccent: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandHighlightPrimary

    val backgroundBrandConfirmationScreenWarning: Color
        /**
         * The theme spells this token Confirmationscreen, unlike the property name here.
         */
        @Composable get() = NexusTheme.colors.confirmationColors.backgroundBrandConfirmationscreenWarning

    val backgroundBrandConfirmationScreenError: Color
        @Composable get() = NexusTheme.colors.confirmationColors.backgroundBrandConfirmationscreenError

    // The conversation's message and attachment colours (names its views use), on the tokens above.
    // The own bubble is light: the brand primary is the dark screens' background and the text's colour.
    val ownMessageBackground: Color
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandSecondaryLight

    val otherMessageBackground: Color
        /**
         * Forwards to backgroundBrandSecondary here, so the other person's bubble follows that
         * property.
         */
        @Composable get() = backgroundBrandSecondary

    val imagePlaceholder: Color
        /**
         * Image placeholders share the global secondary background.
         */
        @Composable get() = backgroundGlobalSecondary

    val darkBackground: Color
        /**
         * Aliases backgroundGlobalInverse, as the overlay below does.
         */
        @Composable get() = backgroundGlobalInverse

    val overlay: Color
        /**
         * The inverse background at 60% opacity. An opaque inverse colour gets alpha 0.6, so the
         * content beneath shows through.
         */
        @Composable get() = backgroundGlobalInverse.copy(alpha = 0.6f)

    val overlayText: Color
        /**
         * Inverse text, so it contrasts with the overlay's inverse background.
         */
        @Composable get() = textGlobalInverse

    val iconTint: Color
        /**
         * Default icon tint, the global primary icon colour.
         */
        @Composable get() = iconGlobalPrimary

    val documentText: Color
        /**
         * Document names and details use the global primary text colour.
         */
        @Composable get() = textGlobalPrimary

    val backgroundBrandAlternative: Color
        /**
         * Read straight from the theme's global colours, like the chat highlight below.
         */
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandAlternative

    val backgroundBrandChatHighlight: Color
        /**
         * Read straight from the theme's global colours.
         */
        @Composable get() = NexusTheme.colors.globalColors.backgroundBrandChatHighlight

    /** The chat screens' background (no token of its own is named: the global primary background). */
    @Composable
    fun backgroundChat(): Color = backgroundGlobalPrimary
}
