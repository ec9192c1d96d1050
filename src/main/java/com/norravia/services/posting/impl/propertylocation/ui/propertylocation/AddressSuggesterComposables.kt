/*
 * Holds the dropdown content shown while address suggestions load: dropdownMenuLambda emits one
 * non-clickable DropdownMenuItem whose content is suggesterMenuItemLambda, a full-width row that
 * centres an EllipsisProgressIndicator. Both lambdas are single instances held in an object, so
 * every caller receives the same reference.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.design.components.EllipsisProgressIndicator

/**
 * Composable lambdas for the address suggester dropdown: a disabled menu item
 * that shows a loading indicator.
 */
internal object AddressSuggesterComposables {

    /**
     * The RowScope receiver matches the content slot of DropdownMenuItem, which is why this lambda
     * can be passed to it directly below.
     */
    val suggesterMenuItemLambda: @Composable (RowScope.() -> Unit) = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            EllipsisProgressIndicator()
        }
    }

    /**
     * An empty onClick together with enabled = false keeps the loading row from being selected or
     * reacting to taps.
     */
    val dropdownMenuLambda: @Composable (ColumnScope.() -> Unit) = {
        DropdownMenuItem(
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            content = suggesterMenuItemLambda
        )
    }
}
