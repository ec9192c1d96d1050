/*
 * Builds the login drawer's body: the login wall's text, then a full-width stack of two buttons,
 * with log in above not now. The sheet places LoginWallButtons under its text with the tag
 * login_wall_sheet, and LoginWallButtons also takes a modifier of its own.
 */
package com.norravia.listing.favorites.compose.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R

/* The favourites' login drawer (written from FavoritesLoginActivity): why to log in, log in, not now. */

@Composable
fun LoginWallSheet(onLoginClick: () -> Unit, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The outer column adds no spacing, so this bottom padding alone separates the text from
        // the buttons.
        Text(stringResource(R.string.favorites_login_wall_text), Modifier.padding(bottom = 16.dp))
        LoginWallButtons(screenTag = "login_wall_sheet", onLoginClick = onLoginClick, onDismiss = onDismiss)
    }
}

/** The drawer's two buttons; [screenTag] names them for tests and tracking. */
@Composable
fun LoginWallButtons(screenTag: String, modifier: Modifier = Modifier, onLoginClick: () -> Unit, onDismiss: () -> Unit) {
    // The test tag is set after the caller's modifier, on the column holding both buttons, which
    // sit 8dp apart.
    Column(modifier.fillMaxWidth().testTag(screenTag), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onLoginClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.favorites_login_wall_button)) }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.favorites_login_wall_dismiss)) }
    }
}
