/*
 * Provides a single-line top app bar whose colors come from the design tokens and whose title
 * styles are overridden only inside this bar. An optional drawable becomes a back button that
 * routes through the activity's back-press dispatcher. Caller-supplied actions go on the trailing
 * side. A scroll behavior, if one is passed, goes straight to the Material bar. Because the
 * container color is the same scrolled or not, scrolling never changes the bar's color.
 */
package com.norravia.design.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.HeadingStyles

/**
 * Only headlineSmall and titleLarge are set here. Every other style comes from a default
 * Typography, not from the surrounding theme.
 */
@ExperimentalMaterial3Api
@Composable
fun OlxTopAppBar(
    text: String,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    @DrawableRes navigationIcon: Int? = null,
    actions: @Composable RowScope.() -> Unit = {},
): Unit = MaterialTheme(
    typography = Typography(
        headlineSmall = HeadingStyles.heading2.copy(
            lineHeight = 34.sp,
        ),
        titleLarge = HeadingStyles.heading4,
    ),
) {
    TopAppBar(
        title = {
            Text(
                text = text,
                color = tokens.textColors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (navigationIcon != null) {
                // The dispatcher is looked up during composition. If no owner is provided, it is
                // null and tapping the button does nothing.
                val dispatcher = LocalOnBackPressedDispatcherOwner.current
                    ?.onBackPressedDispatcher

                IconButton(
                    onClick = { dispatcher?.onBackPressed() },
                    content = {
                        Icon(
                            painter = painterResource(id = navigationIcon),
                            contentDescription = null,
                            tint = tokens.iconColors.primary,
                        )
                    },
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = tokens.backgroundColors.surface,
            scrolledContainerColor = tokens.backgroundColors.surface,
        ),
        scrollBehavior = scrollBehavior,
    )
}
