/*
 * Builds the expanded body of a row as a column of four entries, each a tick icon followed by a
 * hard-coded payment label. The object is called like a composable lambda through its invoke
 * operator. It receives the AnimatedVisibilityScope of the enclosing animation but never reads it,
 * so nothing here changes how it enters or leaves. Each of the four rows repeats the same
 * arrangement, icon and text padding, so a change to spacing or icon has to be made in all of
 * them.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.motors_parts_module.impl.DrawableResources

// Expanded content of the first row: the accepted payment methods.
@Suppress("FunctionName")
internal object FirstExpandableRowV3Lambda1 {
    /**
     * The operator lets a caller write FirstExpandableRowV3Lambda1(scope) wherever a function
     * taking an AnimatedVisibilityScope is expected. The scope is suppressed as unused because the
     * body only lays out static content.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope) {
        // Column returns Unit, so returning it is the same as simply calling it. The two padding
        // modifiers add up to 16dp on each side, 2dp above and 16dp below.
        return Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(
                    top = 2.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Centring vertically keeps the icon level with its label even though the text carries
            // 10dp of extra padding above and below.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks the icon as decorative, so screen readers
                // announce only the label beside it.
                Image(
                    painter = painterResource(id = DrawableResources.ic_tick_one),
                    contentDescription = null
                )

                // The 8dp start padding is the gap after the icon. The 10dp top and bottom padding
                // makes each entry the text height plus 20dp.
                Text(
                    text = "Wire transfer",
                    modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = DrawableResources.ic_tick_one),
                    contentDescription = null
                )
                Text(
                    text = "Credit/debit card",
                    modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = DrawableResources.ic_tick_one),
                    contentDescription = null
                )
                Text(
                    text = "Cash on delivery",
                    modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = DrawableResources.ic_tick_one),
                    contentDescription = null
                )
                Text(
                    text = "Cash at purchase location",
                    modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                )
            }
        }
    }
}
