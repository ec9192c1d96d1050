/*
 * Keeps one search-icon composable, tinted with the design tokens' search colour, in the
 * companion, and hands it out through a shared instance.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens

/* Kotlin form of SearchBarComposables.java and its compiled-Compose SearchIconComposable.java: the search bar's icon. */
class SearchBarComposables {

    /**
     * Returns the same lambda on every call, so all callers get one stable reference.
     */
    fun getSearchIconLambda(): @Composable () -> Unit = searchIconLambda

    companion object {
        val instance = SearchBarComposables()

        private val searchIconLambda: @Composable () -> Unit = {
            Icon(painterResource(DrawableIds.olx_ic_search_thick), contentDescription = null, tint = getTokens().iconColors.searchIcon)
        }
    }
}
