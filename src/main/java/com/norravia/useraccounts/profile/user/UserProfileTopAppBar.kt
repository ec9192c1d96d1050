package com.norravia.useraccounts.profile.user

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.norravia.design.components.OlxTopAppBar

/**
 * The user profile's top bar (written from UserProfileActivity's call): the current screen's
 * title and a back arrow, collapsing with the shared scroll behaviour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UserProfileTopAppBar(scrollBehavior: TopAppBarScrollBehavior, titleState: State<String>) {
    OlxTopAppBar(
        text = titleState.value,
        scrollBehavior = scrollBehavior,
        navigationIcon = app.drawable.DrawableIds.olx_ic_chevron_left_thick,
    )
}
