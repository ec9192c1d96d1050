/*
 * Supplies ready-made composable lambdas. Two of them render the same three-option
 * SegmentedRadioGroup and differ only in which key is selected. The third draws a short vertical
 * divider on the theme background colour. The onItemSelection callbacks are empty, so the
 * selection shown never changes.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Divider
import com.norravia.design.core.compose.getTokens

object SegmentedRadioGroupComposables {

    /**
     * Each pair is a key followed by its label, and selectedKey "price" matches the key of the
     * first pair.
     */
    val priceLambda: @Composable () -> Unit = {
        SegmentedRadioGroup(
            items = listOf(
                Pair("price", "Price"),
                Pair("free", "For free"),
                Pair("exchange", "Exchange")
            ),
            selectedKey = "price",
            onItemSelection = {}
        )
    }

    val freeLambda: @Composable () -> Unit = {
        SegmentedRadioGroup(
            items = listOf(
                Pair("price", "Price"),
                Pair("free", "For free"),
                Pair("exchange", "Exchange")
            ),
            selectedKey = "free",
            onItemSelection = {}
        )
    }


    /**
     * The background is applied before the padding, so it fills the whole 36dp-tall box: 20dp of
     * divider plus 8dp above and 8dp below.
     */
    val dividerLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(getTokens().colors.background)
                .padding(vertical = 8.dp)
        ) {
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .height(20.dp)
            )
        }
    }

}
