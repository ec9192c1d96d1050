/*
 * Holds two composable lambdas as plain values that any caller can invoke to render content. One
 * draws a search icon tinted with the default icon color. The other stacks two SearchBar instances
 * in a padded column, showing the same hint with and without entered text. Both bars get empty
 * callbacks, so input and clicks trigger nothing here.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.getTokens

object SearchBarViewComposables {
    /**
     * A null contentDescription makes accessibility services treat the icon as decorative and skip
     * it.
     */
    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.olx_ic_search_thick),
            contentDescription = null,
            tint = getTokens().iconColors().defaultColor()
        )
    }

    val searchBarLambda: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // This bar passes no text and relies on SearchBar's default, so it shows its empty,
            // hint-only state.
            SearchBar(
                hint = stringResource(id = StringResources.cp_occupations_searchbar_hint),
                onSearchInputChange = { },
                onTextFieldClickAction = { },
                modifier = Modifier.padding(vertical = 8.dp)
            )
            // Gives "Tester" as text so the entered-text state is shown next to the empty one.
            // Each bar's own 8dp vertical padding adds to the column's padding.
            SearchBar(
                text = "Tester",
                hint = stringResource(id = StringResources.cp_occupations_searchbar_hint),
                onSearchInputChange = { },
                onTextFieldClickAction = { },
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
    }
}
