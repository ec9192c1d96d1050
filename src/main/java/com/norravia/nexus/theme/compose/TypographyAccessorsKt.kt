/*
 * Builds a TypographyAccessors from a ThemeAccessor and exposes the composition local through
 * which it reaches composables. A caller builds the value with localTypographyAccessorsAccessor
 * and provides it through staticTypographyAccessors, and composables below that provider read it
 * through current.
 */
@file:JvmName("TypographyAccessorsKt")

package com.norravia.nexus.theme.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import com.norravia.nexus.theme.raw.ThemeAccessor

/**
 * A static local does not track individual reads, so providing a new value recomposes the whole
 * subtree under the provider. The default factory throws, so reading current with no provider
 * above fails with this error message.
 */
private val StaticTypographyAccessors = staticCompositionLocalOf<TypographyAccessors> {
    error("No TypographyAccessors provided")
}

/**
 * Public read-only view of the private local; outside code can provide and read it but cannot swap
 * the local object itself.
 */
val staticTypographyAccessors: ProvidableCompositionLocal<TypographyAccessors>
    get() = StaticTypographyAccessors

/**
 * Each call reads every functional token's composeUi style from the theme and builds a new
 * instance; the arguments are positional, so their order must match the constructor parameters of
 * each typography class.
 */
fun localTypographyAccessorsAccessor(
    theme: ThemeAccessor
): TypographyAccessors =
    TypographyAccessors(
        headlineTypography = HeadlineTypography(
            theme.typographyAccessors.functional.headlineTypography.h1Bold.composeUi,
            theme.typographyAccessors.functional.headlineTypography.h2Bold.composeUi,
            theme.typographyAccessors.functional.headlineTypography.h3Regular.composeUi,
            theme.typographyAccessors.functional.headlineTypography.h3Bold.composeUi,
            theme.typographyAccessors.functional.headlineTypography.h4Regular.composeUi,
            theme.typographyAccessors.functional.headlineTypography.h4Bold.composeUi,
        ),
        paragraphTypography = ParagraphTypography(
            theme.typographyAccessors.functional.paragraphTypography.p1Regular.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p1Bold.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p1Link.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p2Regular.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p2Bold.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p2Link.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p3Regular.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p3Bold.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p3Link.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p4Regular.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p4Bold.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p4Link.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p5Regular.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p5Bold.composeUi,
            theme.typographyAccessors.functional.paragraphTypography.p5Link.composeUi
        ),
        labelTypography = LabelTypography(
            theme.typographyAccessors.functional.labelTypography.ln1Bold.composeUi,
            theme.typographyAccessors.functional.labelTypography.ln2Bold.composeUi
        )
    )
