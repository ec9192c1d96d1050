/*
 * Shows the placeholder for a my-ads list that has nothing to display: a fixed illustration, a
 * title and a description chosen by list type, and an optional button for posting an ad. EmptyList
 * lays these out in a centered column and gets its two texts from getTitle and getDescription.
 * Each of those maps every MyAdListType value to a string resource through a when expression and
 * resolves it in the current composition.
 */
package com.norravia.myads.impl.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.myads.impl.MyAdListType

/**
 * The caller's modifier applies only to the outer Column, while the inner elements use fixed top
 * spacing of 24dp for the title and 16dp for the description and button. The illustration has a
 * null content description, so accessibility services skip it.
 */
@Composable
fun EmptyList(
    type: MyAdListType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    showButton: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = DrawableIds.olx_ic_no_ads_1),
            contentDescription = null,
            modifier = Modifier.size(size = 120.dp)
        )
        Text(
            text = getTitle(type = type),
            modifier = Modifier.padding(top = 24.dp),
            style = TypographyStyles.emphasized(HeadingStyles.heading4()).copy(color = OlxTheme.tokens.text.primary),
            textAlign = TextAlign.Center
        )
        Text(
            text = getDescription(type = type),
            modifier = Modifier.padding(top = 16.dp),
            style = OlxTypography.bodyStyle().copy(color = OlxTheme.tokens.text.primary),
            textAlign = TextAlign.Center
        )
        // With showButton false the column ends after the description and onClick is never
        // attached to anything.
        if (showButton) OlxButtons.primaryIconButton(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = StringResources.post_add),
            onClick = onClick
        )
    }
}

/**
 * The when has no else branch, so a new MyAdListType value will not compile here until it is given
 * a description string.
 */
@Composable
fun getDescription(type: MyAdListType): String = stringResource(
    when(type) {
        MyAdListType.Active -> StringResources.my_ads_active_empty_description
        MyAdListType.Waiting -> StringResources.my_ads_pending_empty_description
        MyAdListType.Unpaid -> StringResources.my_ads_unpaid_empty_description
        MyAdListType.Moderated -> StringResources.my_ads_moderated_empty_description
        MyAdListType.Archive -> StringResources.my_ads_archived_empty_description
        // Finished reuses the archived description, so these two list types show the same text.
        MyAdListType.Finished -> StringResources.my_ads_archived_empty_description
    }
)

@Composable
fun getTitle(type: MyAdListType): String = stringResource(
    when (type) {
        MyAdListType.Active -> StringResources.my_ads_active_empty_title
        MyAdListType.Waiting -> StringResources.my_ads_pending_empty_title
        MyAdListType.Unpaid -> StringResources.my_ads_unpaid_empty_title
        MyAdListType.Moderated -> StringResources.my_ads_moderated_empty_title
        MyAdListType.Archive -> StringResources.my_ads_archived_empty_title
        // Finished and Archive also share the archived title, so their empty screens look the
        // same.
        MyAdListType.Finished -> StringResources.my_ads_archived_empty_title
    }
)
