/*
 * Builds the expanded body of a second row. It shows two icon-and-label entries, one for no
 * delivery and one for 14-day returns, followed by a boxed notice in Polish saying the information
 * comes from the seller. The AnimatedVisibilityScope passed to invoke is not read. Horizontal
 * padding is 8dp and bottom padding is 12dp, tighter than the 16dp sides and bottom of the payment
 * list.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.motors_parts_module.impl.DrawableResources

// Expanded content of the second row: delivery and return terms with a seller disclaimer.
@Suppress("FunctionName")
internal object SecondExpandableRowV3Lambda1 {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope) {
        return Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(
                    top = 2.dp,
                    bottom = 12.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This row uses its own icons rather than the tick image, so each icon signals the
                // meaning of its line.
                Image(
                    painter = painterResource(id = DrawableResources.ic_no_delivery),
                    contentDescription = null
                )

                Text(
                    text = "Delivery unavailable",
                    modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = DrawableResources.ic_free_returns),
                    contentDescription = null
                )
                Text(
                    text = "Accept returns up to 14 days",
                    modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Zawsze potwierdź to ze sprzedawcą\u2028" +
                        "Informacje zawarte w tej sekcji są podawane przez sprzedawcę " +
                        "oraz na jego wyłączną odpowiedzialność i mogą się różnić w zależności od przedmiotu.",
                    modifier = Modifier
                        .border(10.dp, Color.LightGray, MaterialTheme.shapes.small)
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                        .background(Color.LightGray)
                )
            }
        }
    }
}
