package com.norravia.nexus.theme.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.norravia.nexus.theme.raw.ThemeAccessor

/**
 * Default value of the composition local, read only when no provider supplies one above the
 * caller. Every slot uses Color.j(), so a composable that reads colors outside the theme provider
 * gets these values, not theme colors. The staticCompositionLocalOf form means a changed provided
 * value recomposes the whole subtree below the provider, not just the readers.
 */
internal val StaticColorsAccessors = staticCompositionLocalOf {
    // The groups and their fields must match the shape built by localColorsAccessorsAccessor one
    // for one. A token added to a group class must be added here as well, or this default will not
    // compile.
    ColorsAccessors(
            global = GlobalColors(
                    backgroundGlobalPrimary = Color.j(),
                    backgroundGlobalSecondary = Color.j(),
                    backgroundGlobalInverse = Color.j(),
                    backgroundBrandPrimary = Color.j(),
                    backgroundBrandPrimaryLight = Color.j(),
                    backgroundBrandSecondary = Color.j(),
                    backgroundBrandSecondaryLight = Color.j(),
                    backgroundBrandAlternative = Color.j(),
                    backgroundBrandAlternativeLight = Color.j(),
                    backgroundBrandTertiary = Color.j(),
                    backgroundBrandChatHighlight = Color.j(),
                    backgroundBrandHighlightPrimary = Color.j(),
            ),
            misc = MiscColors(
                    backgroundBrandDisabled = Color.j(),
                    backgroundBrandError = Color.j(),
                    backgroundBrandHighlightSecondary = Color.j(),
                    backgroundBrandToolTip = Color.j(),
                    backgroundBrandDiscount = Color.j(),
                    backgroundBrandInverse = Color.j(),
                    globalTransparent = Color.j(),
            ),
            fields = FieldsColors(
                    backgroundBrandFieldsActive = Color.j(),
                    backgroundBrandFieldsDisabled = Color.j(),
                    backgroundBrandFieldsInverse = Color.j(),
            ),
            notifications = NotificationsColors(
                    backgroundBrandNotificationDot = Color.j(),
                    backgroundBrandNotificationWarning = Color.j(),
                    backgroundBrandNotificationError = Color.j(),
                    backgroundBrandNotificationSuccess = Color.j(),
                    backgroundBrandNotificationNeutral = Color.j(),
            ),
            confirmationscreen = ConfirmationColors(
                    backgroundBrandConfirmationscreenSuccess = Color.j(),
                    backgroundBrandConfirmationscreenWarning = Color.j(),
                    backgroundBrandConfirmationscreenError = Color.j(),

                    ),
            text = TextColors(
                    textBrandPrimary = Color.j(),
                    textBrandAlternative = Color.j(),
                    textBrandHighlight = Color.j(),
                    textGlobalPrimary = Color.j(),
                    textGlobalSecondary = Color.j(),
                    textGlobalDisabled = Color.j(),
                    textGlobalInverse = Color.j(),
                    textGlobalHighlight = Color.j(),
                    textGlobalError = Color.j(),
            ),
            icons = IconColors(
                    iconBrandPrimary = Color.j(),
                    iconBrandAlternative = Color.j(),
                    iconGlobalPrimary = Color.j(),
                    iconGlobalSecondary = Color.j(),
                    iconGlobalDisabled = Color.j(),
                    iconGlobalInverse = Color.j(),
                    iconGlobalHighlighted = Color.j(),
                    iconGlobalError = Color.j(),
                    iconGlobalChatHighlighted = Color.j(),
            ),
            borders = BorderColors(
                    bordersBrandPrimary = Color.j(),
                    bordersBrandSecondary = Color.j(),
                    bordersBrandAlternative = Color.j(),
                    bordersGlobalPrimary = Color.j(),
                    bordersGlobalSecondary = Color.j(),
                    bordersGlobalTertiary = Color.j(),
                    bordersGlobalInverse = Color.j(),
                    bordersGlobalHighlight = Color.j(),
                    bordersGlobalError = Color.j(),
            ),
    )
}

/**
 * Builds the Compose-side color set from a raw ThemeAccessor by taking each functional token and
 * converting it with composeUi. The result is a fresh set of state holders on every call, so
 * callers that want one stable instance across recompositions must keep it themselves, for example
 * with remember.
 */
internal fun localColorsAccessorsAccessor(theme: ThemeAccessor) = ColorsAccessors(
        global = GlobalColors(
                backgroundGlobalPrimary = theme.colorsAccessors.functional.globalColors.backgroundGlobalPrimary.composeUi,
                backgroundGlobalSecondary = theme.colorsAccessors.functional.globalColors.backgroundGlobalSecondary.composeUi,
                backgroundGlobalInverse = theme.colorsAccessors.functional.globalColors.backgroundGlobalInverse.composeUi,
                backgroundBrandPrimary = theme.colorsAccessors.functional.globalColors.backgroundBrandPrimary.composeUi,
                backgroundBrandPrimaryLight = theme.colorsAccessors.functional.globalColors.backgroundBrandPrimaryLight.composeUi,
                backgroundBrandSecondary = theme.colorsAccessors.functional.globalColors.backgroundBrandSecondary.composeUi,
                backgroundBrandSecondaryLight = theme.colorsAccessors.functional.globalColors.backgroundBrandSecondaryLight.composeUi,
                backgroundBrandAlternative = theme.colorsAccessors.functional.globalColors.backgroundBrandAlternative.composeUi,
                backgroundBrandAlternativeLight = theme.colorsAccessors.functional.globalColors.backgroundBrandAlternativeLight.composeUi,
                backgroundBrandTertiary = theme.colorsAccessors.functional.globalColors.backgroundBrandTertiary.composeUi,
                backgroundBrandChatHighlight = theme.colorsAccessors.functional.globalColors.backgroundBrandChatHighlight.composeUi,
                backgroundBrandHighlightPrimary = theme.colorsAccessors.functional.globalColors.backgroundBrandHighlightPrimary.composeUi,
        ),
        misc = MiscColors(
                backgroundBrandDisabled = theme.colorsAccessors.functional.miscColors.backgroundBrandDisabled.composeUi,
                backgroundBrandError = theme.colorsAccessors.functional.miscColors.backgroundBrandError.composeUi,
                backgroundBrandHighlightSecondary = theme.colorsAccessors.functional.miscColors.backgroundBrandHighlightSecondary.composeUi,
                backgroundBrandToolTip = theme.colorsAccessors.functional.miscColors.backgroundBrandToolTip.composeUi,
                backgroundBrandDiscount = theme.colorsAccessors.functional.miscColors.backgroundBrandDiscount.composeUi,
                backgroundBrandInverse = theme.colorsAccessors.functional.miscColors.backgroundBrandInverse.composeUi,
                globalTransparent = theme.colorsAccessors.functional.miscColors.globalTransparent.composeUi,
        ),
        fields = FieldsColors(
                backgroundBrandFieldsActive = theme.colorsAccessors.functional.fieldsColors.backgroundBrandFieldsActive.composeUi,
                backgroundBrandFieldsDisabled = theme.colorsAccessors.functional.fieldsColors.backgroundBrandFieldsDisabled.composeUi,
                backgroundBrandFieldsInverse = theme.colorsAccessors.functional.fieldsColors.backgroundBrandFieldsInverse.composeUi,
        ),
        notifications = NotificationsColors(
                backgroundBrandNotificationDot = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationDot.composeUi,
                backgroundBrandNotificationWarning = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationWarning.composeUi,
                backgroundBrandNotificationError = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationError.composeUi,
                backgroundBrandNotificationSuccess = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationSuccess.composeUi,
                backgroundBrandNotificationNeutral = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationNeutral.composeUi,
        ),
        confirmationscreen = ConfirmationColors(
                backgroundBrandConfirmationscreenSuccess = theme.colorsAccessors.functional.confirmationColors.backgroundBrandConfirmationscreenSuccess.composeUi,
                backgroundBrandConfirmationscreenWarning = theme.colorsAccessors.functional.confirmationColors.backgroundBrandConfirmationscreenWarning.composeUi,
                backgroundBrandConfirmationscreenError = theme.colorsAccessors.functional.confirmationColors.backgroundBrandConfirmationscreenError.composeUi,
        ),
        text = TextColors(
                textBrandPrimary = theme.colorsAccessors.functional.textColors.textBrandPrimary.composeUi,
                textBrandAlternative = theme.colorsAccessors.functional.textColors.textBrandAlternative.composeUi,
                textBrandHighlight = theme.colorsAccessors.functional.textColors.textBrandHighlight.composeUi,
                textGlobalPrimary = theme.colorsAccessors.functional.textColors.textGlobalPrimary.composeUi,
                textGlobalSecondary = theme.colorsAccessors.functional.textColors.textGlobalSecondary.composeUi,
                textGlobalDisabled = theme.colorsAccessors.functional.textColors.textGlobalDisabled.composeUi,
                textGlobalInverse = theme.colorsAccessors.functional.textColors.textGlobalInverse.composeUi,
                textGlobalHighlight = theme.colorsAccessors.functional.textColors.textGlobalHighlight.composeUi,
                textGlobalError = theme.colorsAccessors.functional.textColors.textGlobalError.composeUi,
        ),
        icons = IconColors(
                iconBrandPrimary = theme.colorsAccessors.functional.iconColors.iconBrandPrimary.composeUi,
                iconBrandAlternative = theme.colorsAccessors.functional.iconColors.iconBrandAlternative.composeUi,
                iconGlobalPrimary = theme.colorsAccessors.functional.iconColors.iconGlobalPrimary.composeUi,
                iconGlobalSecondary = theme.colorsAccessors.functional.iconColors.iconGlobalSecondary.composeUi,
                iconGlobalDisabled = theme.colorsAccessors.functional.iconColors.iconGlobalDisabled.composeUi,
                iconGlobalInverse = theme.colorsAccessors.functional.iconColors.iconGlobalInverse.composeUi,
                iconGlobalHighlighted = theme.colorsAccessors.functional.iconColors.iconGlobalHighlighted.composeUi,
                iconGlobalError = theme.colorsAccessors.functional.iconColors.iconGlobalError.composeUi,
                iconGlobalChatHighlighted = theme.colorsAccessors.functional.iconColors.iconGlobalChatHighlighted.composeUi,
        ),
        borders = BorderColors(
                bordersBrandPrimary = theme.colorsAccessors.functional.borderColors.bordersBrandPrimary.composeUi,
                bordersBrandSecondary = theme.colorsAccessors.functional.borderColors.bordersBrandSecondary.composeUi,
                bordersBrandAlternative = theme.colorsAccessors.functional.borderColors.bordersBrandAlternative.composeUi,
                bordersGlobalPrimary = theme.colorsAccessors.functional.borderColors.bordersGlobalPrimary.composeUi,
                bordersGlobalSecondary = theme.colorsAccessors.functional.borderColors.bordersGlobalSecondary.composeUi,
                bordersGlobalTertiary = theme.colorsAccessors.functional.borderColors.bordersGlobalTertiary.composeUi,
                bordersGlobalInverse = theme.colorsAccessors.functional.borderColors.bordersGlobalInverse.composeUi,
                bordersGlobalHighlight = theme.colorsAccessors.functional.borderColors.bordersGlobalHighlight.composeUi,
                bordersGlobalError = theme.colorsAccessors.functional.borderColors.bordersGlobalError.composeUi,
        ),
)
