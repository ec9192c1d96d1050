/*
 * Shows a full-width card with a decorative icon, two centred lines of text from string resources
 * and a tertiary button whose click is forwarded to the caller's onClickPlacePin. The composable
 * keeps no state except a remembered wrapper around that callback.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.emphasized

import app.drawable.R

/**
 * The caller's modifier comes first in the chain, so fillMaxWidth and the 4dp rounded clip are
 * applied after anything the caller set.
 */
@Composable
public fun PropertyLocationMapBannerView(
    modifier: Modifier = Modifier,
    onClickPlacePin: () -> Unit,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(4.dp)),
        color = getTokens().colors.surface,
    ) {
        // Keyed on onClickPlacePin, so the wrapper is rebuilt only when the caller passes a
        // different function instance, and tertiaryButton receives the same lambda on
        // recompositions where the handler is unchanged.
        val onPlacePinClick = remember(onClickPlacePin) {
            { onClickPlacePin() }
        }

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            // Padding comes before size, so the 12dp gap lies outside the 40dp box, giving a 52dp
            // total height.
            Image(
                painter = painterResource(R.drawable.olx_ic_search_sad_1),
                contentDescription = null,
                modifier = Modifier.padding(
                    bottom = 12.dp,
                ).size(40.dp),
            )
            // This line uses the emphasized body style, and the next line uses the plain style.
            // Both keep an 8dp bottom gap.
            Text(
                text = stringResource(R.string.services_booking_address_not_found),
                modifier = Modifier.padding(bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = emphasized(bodyTextStyle),
            )
            Text(
                text = stringResource(R.string.services_booking_retry_address),
                modifier = Modifier.padding(bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = bodyTextStyle,
            )
            tertiaryButton(
                text = stringResource(R.string.services_booking_place_pin),
                onClick = onPlacePinClick,
            )
        }
    }
}
