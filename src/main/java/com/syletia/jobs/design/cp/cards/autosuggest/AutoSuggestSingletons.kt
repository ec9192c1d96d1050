/*
 * Exposes, through one companion-held instance, a lazy-list item lambda whose content is a
 * LoadingBox.
 */
package com.syletia.jobs.design.cp.cards.autosuggest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AutoSuggestSingletons {
    val autoSuggestContent: @Composable LazyItemScope.() -> Unit = {
        LoadingBox()
    }

    companion object {
        val instance = AutoSuggestSingletons()
    }
}
