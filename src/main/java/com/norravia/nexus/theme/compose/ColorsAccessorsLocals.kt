/*
 * Supplies the eight-group ColorsAccessors that themed composables read, through a composition
 * local and a builder. When no provider sits above a reader, the local's default factory yields an
 * all-transparent set. When the theme provides a value, it comes from
 * localColorsAccessorsAccessor, which copies each color slot out of a ThemeAccessor's functional
 * color groups, converted by composeUi into a Compose Color. Both places list the same slots group
 * by group, so the default set and the themed set have the same shape. staticColorsAccessors only
 * exposes the private local, so callers can provide or read it but cannot swap it for another
 * local.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.norravia.nexus.theme.raw.ThemeAccessor

/**
 * Default value of the composition local, read only when no provider supplies one above the
 * caller. Every slot uses Color.Transparent, so a composable that reads colors outside the theme provider
 * gets these values, not theme colors. The staticCompositionLocalOf form means a changed provided
 * value recomposes the whole subtree below the provider, not just the readers.
 */
private val StaticColorsAccessors = staticCompositionLocalOf {
    // Every group constructor is given each of its slots by name here. A slot added to one of
    // these group classes without a default value therefore has to be listed both here and in
    // localColorsAccessorsAccessor, or this file stops compiling. For example, a Text placed
    // outside the theme that takes textColors.textGlobalPrimary as its color draws with
    // Color.Transparent. The text is then invisible, and nothing throws or reports the missing
    // provider.
    ColorsAccessors(
            globalColors = GlobalColors(
                    backgroundGlobalPrimary = Color.Transparent,
                    backgroundGlobalSecondary = Color.Transparent,
                    backgroundGlobalInverse = Color.Transparent,
                    backgroundBrandPrimary = Color.Transparent,
                    backgroundBrandPrimaryLight = Color.Transparent,
                    backgroundBrandSecondary = Color.Transparent,
                    backgroundBrandSecondaryLight = Color.Transparent,
                    backgroundBrandAlternative = Color.Transparent,
                    backgroundBrandAlternativeLight = Color.Transparent,
                    backgroundBrandTertiary = Color.Transparent,
                    backgroundBrandChatHighlight = Color.Transparent,
                    backgroundBrandHighlightPrimary = Color.Transparent,
            ),
            miscColors = MiscColors(
                    backgroundBrandDisabled = Color.Transparent,
                    backgroundBrandError = Color.Transparent,
                    backgroundBrandHighlightSecondary = Color.Transparent,
                    backgroundBrandToolTip = Color.Transparent,
                    backgroundBrandDiscount = Color.Transparent,
                    backgroundBrandInverse = Color.Transparent,
                    globalTransparent = Color.Transparent,
            ),
            fieldsColors = FieldsColors(
                    backgroundBrandFieldsActive = Color.Transparent,
                    backgroundBrandFieldsDisabled = Color.Transparent,
                    backgroundBrandFieldsInverse = Color.Transparent,
            ),
            notificationsColors = NotificationsColors(
                    backgroundBrandNotificationDot = Color.Transparent,
                    backgroundBrandNotificationWarning = Color.Transparent,
                    backgroundBrandNotificationError = Color.Transparent,
                    backgroundBrandNotificationSuccess = Color.Transparent,
                    backgroundBrandNotificationNeutral = Color.Transparent,
            ),
            confirmationColors = ConfirmationColors(
                    backgroundBrandConfirmationscreenSuccess = Color.Transparent,
                    backgroundBrandConfirmationscreenWarning = Color.Transparent,
                    backgroundBrandConfirmationscreenError = Color.Transparent,

                    ),
            textColors = TextColors(
                    textBrandPrimary = Color.Transparent,
                    textBrandAlternative = Color.Transparent,
                    textBrandHighlight = Color.Transparent,
                    textGlobalPrimary = Color.Transparent,
                    textGlobalSecondary = Color.Transparent,
                    textGlobalDisabled = Color.Transparent,
                    textGlobalInverse = Color.Transparent,
                    textGlobalHighlight = Color.Transparent,
                    textGlobalError = Color.Transparent,
            ),
            iconColors = IconColors(
                    iconBrandPrimary = Color.Transparent,
                    iconBrandAlternative = Color.Transparent,
                    iconGlobalPrimary = Color.Transparent,
                    iconGlobalSecondary = Color.Transparent,
                    iconGlobalDisabled = Color.Transparent,
                    iconGlobalInverse = Color.Transparent,
                    iconGlobalHighlighted = Color.Transparent,
                    iconGlobalError = Color.Transparent,
                    iconGlobalChatHighlighted = Color.Transparent,
            ),
            borderColors = BorderColors(
                    bordersBrandPrimary = Color.Transparent,
                    bordersBrandSecondary = Color.Transparent,
                    bordersBrandAlternative = Color.Transparent,
                    bordersGlobalPrimary = Color.Transparent,
                    bordersGlobalSecondary = Color.Transparent,
                    bordersGlobalTertiary = Color.Transparent,
                    bordersGlobalInverse = Color.Transparent,
                    bordersGlobalHighlight = Color.Transparent,
                    bordersGlobalError = Color.Transparent,
            ),
    )
}

/** The composition local that NexusTheme provides and NexusTheme.colors reads. */
val staticColorsAccessors: ProvidableCompositionLocal<ColorsAccessors>
    get() = StaticColorsAccessors

/**
 * Builds a themed ColorsAccessors by reading
 * theme.colorsAccessors.functional.<group>.<slot>.composeUi for each slot and passing it to the
 * slot of the same name. Values are read once, at call time. The result holds plain Color values
 * in new state holders, so a later change inside theme does not reach it unless this function runs
 * again. Each call makes new group objects, so calling it on every recomposition hands the static
 * local a new instance each time; keeping one result per theme is left to the caller. Being
 * internal, it can be called only from within this module.
 */
internal fun localColorsAccessorsAccessor(theme: ThemeAccessor) = ColorsAccessors(
        globalColors = GlobalColors(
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
        miscColors = MiscColors(
                backgroundBrandDisabled = theme.colorsAccessors.functional.miscColors.backgroundBrandDisabled.composeUi,
                backgroundBrandError = theme.colorsAccessors.functional.miscColors.backgroundBrandError.composeUi,
                backgroundBrandHighlightSecondary = theme.colorsAccessors.functional.miscColors.backgroundBrandHighlightSecondary.composeUi,
                backgroundBrandToolTip = theme.colorsAccessors.functional.miscColors.backgroundBrandToolTip.composeUi,
                backgroundBrandDiscount = theme.colorsAccessors.functional.miscColors.backgroundBrandDiscount.composeUi,
                backgroundBrandInverse = theme.colorsAccessors.functional.miscColors.backgroundBrandInverse.composeUi,
                globalTransparent = theme.colorsAccessors.functional.miscColors.globalTransparent.composeUi,
        ),
        fieldsColors = FieldsColors(
                backgroundBrandFieldsActive = theme.colorsAccessors.functional.fieldsColors.backgroundBrandFieldsActive.composeUi,
                backgroundBrandFieldsDisabled = theme.colorsAccessors.functional.fieldsColors.backgroundBrandFieldsDisabled.composeUi,
                backgroundBrandFieldsInverse = theme.colorsAccessors.functional.fieldsColors.backgroundBrandFieldsInverse.composeUi,
        ),
        notificationsColors = NotificationsColors(
                backgroundBrandNotificationDot = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationDot.composeUi,
                backgroundBrandNotificationWarning = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationWarning.composeUi,
                backgroundBrandNotificationError = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationError.composeUi,
                backgroundBrandNotificationSuccess = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationSuccess.composeUi,
                backgroundBrandNotificationNeutral = theme.colorsAccessors.functional.notificationsColors.backgroundBrandNotificationNeutral.composeUi,
        ),
        confirmationColors = ConfirmationColors(
                backgroundBrandConfirmationscreenSuccess = theme.colorsAccessors.functional.confirmationColors.backgroundBrandConfirmationscreenSuccess.composeUi,
                backgroundBrandConfirmationscreenWarning = theme.colorsAccessors.functional.confirmationColors.backgroundBrandConfirmationscreenWarning.composeUi,
                backgroundBrandConfirmationscreenError = theme.colorsAccessors.functional.confirmationColors.backgroundBrandConfirmationscreenError.composeUi,
        ),
        textColors = TextColors(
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
        iconColors = IconColors(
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
        borderColors = BorderColors(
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
