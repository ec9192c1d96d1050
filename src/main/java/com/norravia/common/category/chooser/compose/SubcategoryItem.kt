/*
 * Draws one clickable subcategory row for the category chooser, with a title, an optional
 * plural-aware ad count beneath it and an optional trailing chevron. Colours come from design
 * tokens that are read once and shared by every child, and the whole row takes the click, not only
 * the text.
 */
package com.norravia.common.category.chooser.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringIds
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * Subcategory item composable for the category chooser
 *
 * @param modifier Modifier for the item
 * @param title Category name
 * @param numberOfAds Number of ads in the category (optional)
 * @param showChevron Whether to show chevron icon
 * @param onClick Click callback
 */
@Composable
fun SubcategoryItem(
    modifier: Modifier = Modifier,
    title: String,
    numberOfAds: Int? = null,
    showChevron: Boolean = false,
    onClick: () -> Unit
) {
    // Read once per composition so that the title, count and icon colours all come from the same
    // token set.
    val tokens = getTokens()
    
    // defaultMinSize keeps the row at least 56dp tall but lets a wrapped title make it taller, and
    // clickable comes after fillMaxWidth so the full width responds to taps.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 56.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the chevron leaves, which keeps the
        // chevron at the end edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp)
                .padding(start = 32.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = OlxTypography.primaryStyle().copy(
                    color = tokens.textColors().normal()
                )
            )
            
            // Null hides the count line entirely, but zero still shows it, in whatever plural form
            // the resources give for 0.
            if (numberOfAds != null) {
                // The count is passed twice, once to pick the plural form and once as the format
                // argument, so 3 both selects the form for 3 and is written into it.
                Text(
                    text = LocalContext.current.resources.getQuantityString(
                        StringIds.numberOfAds,
                        numberOfAds,
                        numberOfAds
                    ),
                    style = OlxTypography.secondaryStyle().copy(
                        color = tokens.textColors().light
                    )
                )
            }
        }
        
        if (showChevron) {
            // A null contentDescription marks the chevron as decorative for accessibility
            // services.
            Icon(
                painter = painterResource(id = DrawableIds.olx_ic_chevron_right_thin),
                contentDescription = null,
                tint = tokens.iconColors().normal(),
                modifier = Modifier
                    .padding(end = 16.dp)
            )
        }
    }
}
