/*
 * Turns a raw theme's unit tokens into the Compose-side UnitsAccessors and exposes them through a
 * static composition local. If a composable reads the local with no provider above it, the default
 * factory builds units from NexusThemesContainer.olx. A provider can supply a UnitsAccessors built
 * by localUnitsAccessorsAccessor from any other ThemeAccessor.
 */
package com.norravia.nexus.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.norravia.nexus.theme.raw.NexusThemesContainer
import com.norravia.nexus.theme.raw.ThemeAccessor

/**
 * Static local: reads are not tracked one by one, so providing a new value recomposes the whole
 * subtree under the provider. The lambda runs only when the local is read without a provider.
 */
private val StaticUnitsAccessors = staticCompositionLocalOf {
    unitsAccessorsStaticDefault()
}

/** The composition local that NexusTheme provides and NexusTheme.units reads. */
val staticUnitsAccessors: ProvidableCompositionLocal<UnitsAccessors>
    get() = StaticUnitsAccessors

/** The units of the default (OLX) theme, read where no NexusTheme provides others. */
fun unitsAccessorsStaticDefault(): UnitsAccessors = localUnitsAccessorsAccessor(NexusThemesContainer.olx)

/**
 * Copies every functional unit of the given theme, taking each token's composeUi form, into the
 * Compose-package holders that share their names with the raw classes. Each call allocates a new
 * UnitsAccessors and caches nothing.
 */
fun localUnitsAccessorsAccessor(theme: ThemeAccessor): UnitsAccessors {
    // Arguments are positional, so they must follow each constructor's parameter order: four radii
    // (none to large), five widths (none to xlarge) and 25 spacings (space0 to space48 in steps of
    // 2). A token added to a raw class appears here only if a matching argument is added.
    return UnitsAccessors(
        BorderRadiusesUnits(
            theme.unitsAccessors.functional.borderRadiusesUnits.radiusNone.composeUi,
            theme.unitsAccessors.functional.borderRadiusesUnits.radiusSmall.composeUi,
            theme.unitsAccessors.functional.borderRadiusesUnits.radiusMedium.composeUi,
            theme.unitsAccessors.functional.borderRadiusesUnits.radiusLarge.composeUi

        ),
        BorderWidthsUnits(
            theme.unitsAccessors.functional.borderWidthsUnits.widthNone.composeUi,
            theme.unitsAccessors.functional.borderWidthsUnits.widthSmall.composeUi,
            theme.unitsAccessors.functional.borderWidthsUnits.widthMedium.composeUi,
            theme.unitsAccessors.functional.borderWidthsUnits.widthLarge.composeUi,
            theme.unitsAccessors.functional.borderWidthsUnits.widthXlarge.composeUi
        ),
        ThemeSpacingsUnits(
            theme.unitsAccessors.functional.themeSpacingsUnits.space0.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space2.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space4.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space6.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space8.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space10.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space12.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space14.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space16.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space18.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space20.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space22.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space24.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space26.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space28.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space30.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space32.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space34.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space36.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space38.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space40.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space42.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space44.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space46.composeUi,
            theme.unitsAccessors.functional.themeSpacingsUnits.space48.composeUi
        )
    )
}
