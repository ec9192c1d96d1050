package com.syletia.jobs.belnevex.views

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens

/* Kotlin form of JobTopBarKt.java (compiled Compose, with JobTopBarComposables' back icon). */

/** The panel's flat top bar: the title on one line and a back arrow that presses back. */
@Composable
fun JobTopBar(title: String? = null) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopAppBar(
        title = {
            if (title != null) {
                Text(title, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        },
        navigationIcon = {
            IconButton(onClick = { dispatcher?.onBackPressed() }) {
                Icon(painterResource(DrawableIds.olx_ic_chevron_left_thick), contentDescription = null)
            }
        },
        backgroundColor = getTokens().topBarColors.background,
        contentColor = getTokens().topBarColors.content,
        elevation = 0.dp,
    )
}
