/*
 * Renders a title and an optional description in a Compose column, taking text styles and the gap
 * between them from NexusTheme tokens. The public composable resolves the title style through one
 * of the private getTextStyle overloads, preferring TitleOptions over TitleTypes, and the
 * description style through the DescriptionOptions overload. The spacer height is looked up from
 * titleType, so titleType still matters when titleOptions sets the style. The helpers read
 * NexusTheme, so they can only run inside composition.
 */
@file:JvmName("NexusTitleKt")

package com.norravia.nexus.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme

/**
 * Title with an optional description shown below it.
 * The title style comes from [titleOptions] when set, otherwise from [titleType].
 * The description is shown only when [descriptionOption] is set and [description] is not empty;
 * it uses [descriptionColor], or [titleColor] when that is null.
 */
@Composable
fun NexusTitle(
    title: String,
    description: String = "",
    titleType: TitleTypes,
    titleOptions: TitleOptions? = null,
    descriptionOption: DescriptionOptions? = null,
    titleColor: Color,
    descriptionColor: Color? = null,
    horizontalPadding: Dp = 0.dp
) {
    // Padding is applied only on the left and right. Both texts start at the top-left of the
    // column.
    Column(
        modifier = Modifier
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NexusText(
            text = title,
            textStyle = titleOptions?.let { getTextStyle(it) } ?: getTextStyle(titleType),
            color = titleColor
        )
        if (descriptionOption != null && description.isNotEmpty()) {
            // The gap follows titleType, not titleOptions. For example, a Hero title with
            // TitleOptions.Tiny still gets the space16 gap, while a Card title gets space2.
            Spacer(modifier = Modifier.height(getSpacingHeight(titleType)))
            NexusText(
                text = description,
                textStyle = getTextStyle(descriptionOption),
                color = descriptionColor ?: titleColor
            )
        }
    }
}

/**
 * Design-time preview of a Header title with an ExtraLarge description and 16dp side padding.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTitle() {
       NexusTitle(
    title = "Title",
    description = "Subtitle",
    titleType = TitleTypes.Header,
    descriptionOption = DescriptionOptions.ExtraLarge,
    titleColor = Color(200f, 200f, 200f, 1f),
    descriptionColor = Color(250f, 250f, 250f, 1f),
    horizontalPadding = 16.dp
)
}

/**
 * The when covers every TitleTypes constant, so adding one fails compilation until it gets a
 * spacing here and a style below. The chosen token's valueType is converted to dp.
 */
@Composable
private fun getSpacingHeight(types: TitleTypes): Dp {
    val themeSpacingsUnits = NexusTheme.units.themeSpacingsUnits
    return when (types) {
        TitleTypes.Hero -> themeSpacingsUnits.space16
        TitleTypes.Page -> themeSpacingsUnits.space8
        TitleTypes.Header -> themeSpacingsUnits.space8
        TitleTypes.Section -> themeSpacingsUnits.space4
        TitleTypes.Card -> themeSpacingsUnits.space2
    }.valueType.dp
}

/**
 * Each type matches one TitleOptions size (Hero is Large, Page is Medium, Header is Small, Section
 * is ExtraSmall, Card is Tiny). Only TitleOptions.ExtraLarge reaches h1Bold.
 */
@Composable
private fun getTextStyle(types: TitleTypes) =
    when (types) {
        TitleTypes.Hero -> NexusTheme.typography.headlineTypography.h2Bold
        TitleTypes.Page -> NexusTheme.typography.headlineTypography.h3Bold
        TitleTypes.Header -> NexusTheme.typography.headlineTypography.h4Bold
        TitleTypes.Section -> NexusTheme.typography.paragraphTypography.p1Regular
        TitleTypes.Card -> NexusTheme.typography.paragraphTypography.p2Bold
    }

@Composable
private fun getTextStyle(options: TitleOptions) =
    when (options) {
        TitleOptions.ExtraLarge -> NexusTheme.typography.headlineTypography.h1Bold
        TitleOptions.Large -> NexusTheme.typography.headlineTypography.h2Bold
        TitleOptions.Medium -> NexusTheme.typography.headlineTypography.h3Bold
        TitleOptions.Small -> NexusTheme.typography.headlineTypography.h4Bold
        TitleOptions.ExtraSmall -> NexusTheme.typography.paragraphTypography.p1Regular
        TitleOptions.Tiny -> NexusTheme.typography.paragraphTypography.p2Bold
    }

/**
 * All description styles are regular paragraph styles, stepping from p1 for ExtraLarge down to p4
 * for Small.
 */
@Composable
private fun getTextStyle(options: DescriptionOptions) =
    when (options) {
        DescriptionOptions.ExtraLarge -> NexusTheme.typography.paragraphTypography.p1Regular
        DescriptionOptions.Large -> NexusTheme.typography.paragraphTypography.p2Regular
        DescriptionOptions.Medium -> NexusTheme.typography.paragraphTypography.p3Regular
        DescriptionOptions.Small -> NexusTheme.typography.paragraphTypography.p4Regular
    }
