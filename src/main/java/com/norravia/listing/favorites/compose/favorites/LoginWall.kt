/*
 * Lays out the login wall as one centred column with 16dp between its parts: picture, explanation,
 * then either a spinner or the login button. While isLoading the button is gone, so no second
 * login tap can be made, and the composable holds no state of its own.
 */
package com.norravia.listing.favorites.compose.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.fixeads.olxportugal.R

/**
 * The favourites' login wall (written from FavoritesTabContent): the empty list's picture, why to
 * log in, and the login button (a spinner while [isLoading]).
 */
@Composable
fun loginWall(
    testTagId: String,
    onLoginClicked: () -> Unit,
    isLoading: Boolean,
    noListingsIcon: Int = DrawableIds.olx_ic_empty_favourite_list,
) {
    // The test tag is on the whole column, so tests find the wall by testTagId.
    Column(
        modifier = Modifier.padding(24.dp).testTag(testTagId),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A null content description leaves the picture out for accessibility services.
        Image(painterResource(noListingsIcon), contentDescription = null)
        Text(stringResource(R.string.favorites_login_wall_text))
        if (isLoading) {
            CircularProgressIndicator()
        } else {
            Button(onClick = onLoginClicked) { Text(stringResource(R.string.favorites_login_wall_button)) }
        }
    }
}
