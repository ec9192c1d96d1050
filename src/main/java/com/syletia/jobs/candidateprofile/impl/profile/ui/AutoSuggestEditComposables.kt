/*
 * Holds two reusable lazy-list item bodies for an auto-suggest editor: a centred progress
 * indicator for loading and a red error line. Both are stored as composable lambdas with a
 * LazyItemScope receiver, so callers can pass them directly as the content of list items.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography

object AutoSuggestEditComposables {


    /**
     * The 56dp minimum height and full width keep the row's size fixed while the indicator sits
     * centred inside it.
     */
    internal val loadingItemContent: @Composable() LazyItemScope.() -> Unit = {
        Box(modifier = Modifier
            .padding(top = 8.dp)
            .defaultMinSize(minHeight = 56.dp)
            .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            EllipsisProgressIndicator()
        }
    }

    /**
     * The text is always the error_json_parsing resource, and no failure detail is passed in. Its
     * colour is read from LocalOlxColors during composition, so it follows the current theme.
     */
    internal val errorTextItemContent: @Composable() LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = StringResources.error_json_parsing),
            modifier = Modifier.padding(top = 16.dp),
            style = OlxTypography.body().copy(color = LocalOlxColors.current.redShade5)
        )
    }
}
