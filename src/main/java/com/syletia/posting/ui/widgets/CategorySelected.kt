/*
 * Renders the block where a posting's category is shown, plus a full-screen loading indicator,
 * both driven only by their parameters and theme tokens with no shared state. CategorySelected
 * stacks a header above a tinted card row: circular image, a title and value column, and an
 * underlined change label. In the card modifier, the top padding comes before the background so
 * the gap stays outside the tint, and the 16dp padding comes after it so it insets content inside
 * the tint.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headerTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle
import com.norravia.design.core.compose.typography.valueTextStyle
import app.drawable.DrawableIds
import res.StringResources

/**
 * Title and value default to empty strings, while both colors must be passed; a null imageUrl is
 * handed to the image request unchanged.
 */
@Composable
fun CategorySelected(
    modifier: Modifier = Modifier,
    isSuggestion: Boolean = false,
    title: String = "",
    value: String = "",
    iconBackgroundColor: Color,
    backgroundColor: Color,
    imageUrl: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // In suggestion mode the header is a single prompt string; otherwise the category title
        // and the required-field symbol strings are concatenated into one text.
        Text(
            text = if (isSuggestion) stringResource(id = StringResources.choose_category_from_suggestion)
            else stringResource(id = StringResources.category_title) + stringResource(id = StringResources.required_field_symbol),
            style = headerTextStyle.copy(color = getTokens().text.primary),
        )

        // The row starts from its own modifier
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .background(
                    backgroundColor,
                    MaterialTheme.shapes.small,
                )
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping comes before the background, so both the tint and the image filling this
            // 48dp box are drawn inside a circle.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(iconBackgroundColor)
            ) {
                // The drawable resource is set as the placeholder, which Coil shows while the
                // image loads; no content description is given.
                AsyncImage(
                    modifier = Modifier.fillMaxSize(),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .placeholder(DrawableIds.olx_ic_logo)
                        .build(),
                    contentDescription = null
                )
            }
            // Weight 1f gives this column all width left over after the icon and the change label,
            // pushing the label to the row's end edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = titleTextStyle.copy(color = getTokens().text.primary)
                )

                Text(
                    text = value,
                    style = valueTextStyle.copy(color = getTokens().text.secondary)
                )
            }

            // The change label reuses the title style, made emphasized and underlined, and keeps
            // the primary text color.
            Text(
                text = stringResource(id = StringResources.change),
                style = emphasized(titleTextStyle).copy(
                    color = getTokens().text.primary,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}

/**
 * Fills all space given by the caller and centers the indicator in it.
 */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The uneven padding (40dp top, 18dp bottom) moves the centered indicator down by (40 −
        // 18) / 2 = 11dp from the true center.
        EllipsisProgressIndicator(
            modifier = Modifier.padding(top = 40.dp, bottom = 18.dp),
            color = getTokens().colors.accent
        )
    }
}
