/*
 * Holds reusable composable lambdas for the button bar: a loading placeholder, a buy label, and
 * two preview chains. Each chain nests a Surface, then a CompositionLocalProvider that swaps
 * LocalContext for a ContextThemeWrapper on Theme_Olx, then an AdPhoneMessageBuyButtonBar. The
 * fields are mutable and each outer lambda reads its inner field only when it runs, so reassigning
 * an inner lambda changes what the outer ones render.
 */
package com.norravia.ad.ui.widgets

import android.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.StringResources
import resources.StyleResources
import com.norravia.design.components.maxWidthInPx
import com.norravia.design.components.shimmerBrush
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

// Shared composable lambdas of the button bar: loading placeholder, buy label and themed previews.
internal object AdPhoneMessageBuyButtonBarSingletons {
    // Shimmer placeholder sized to the available width.
    @JvmField
    var lambda1: @Composable (BoxWithConstraintsScope.() -> Unit) = {
        Box(
            Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(shimmerBrush(maxWidthInPx))
                .fillMaxSize()
        )
    }
    /**
     * Single-line buy label for a button's RowScope slot; ellipsis truncation keeps long
     * translations from wrapping, and the button typography sets its style.
     */
    @JvmField
    var lambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(StringResources.ad_button_bar_buy),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TypographyStyles.buttonStyle(
                OlxTypography.button
            )
        )
    }
    /**
     * Bar with every action enabled through empty callbacks and the consult button shown, so all
     * buttons render; only this variant passes showRipple = true.
     */
    @JvmField
    var lambda3: @Composable (() -> Unit) = {
        AdPhoneMessageBuyButtonBar(
            phoneActionButton = ToggleAction.Enabled({}),
            showConsultActionButton = true,
            buyAction = ToggleAction.Enabled({}),
            makeOfferAction = ToggleAction.Enabled(({}
                    )),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            showRipple = true
        )
    }
    /**
     * Wraps the context in Theme_Olx so anything resolved through LocalContext inside lambda3 uses
     * that theme.
     */
    @JvmField
    var lambda4: @Composable (() -> Unit) = {
        CompositionLocalProvider(
            LocalContext provides ContextThemeWrapper(
                LocalContext.current, StyleResources.Theme_Olx
            ),
            content = lambda3
        )
    }
    /**
     * Top of the first chain, running Surface, then lambda4, then lambda3; Surface supplies
     * background and content colours.
     */
    @JvmField
    var lambda5: @Composable (() -> Unit) = {
        Surface(content = lambda4)
    }
    /**
     * Same bar as lambda3 but without showRipple, so the composable's default applies.
     */
    @JvmField
    var lambda6: @Composable (() -> Unit) = {
        AdPhoneMessageBuyButtonBar(
            phoneActionButton = ToggleAction.Enabled({}),
            showConsultActionButton = true,
            buyAction = ToggleAction.Enabled({}),
            makeOfferAction = ToggleAction.Enabled(({}
                    )),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        )
    }
    /**
     * Themes lambda6 exactly as lambda4 themes lambda3.
     */
    @JvmField
    var lambda7: @Composable (() -> Unit) = {
        CompositionLocalProvider(
            LocalContext provides ContextThemeWrapper(
                LocalContext.current, StyleResources.Theme_Olx
            ),
            content = lambda6
        )
    }
    /**
     * Top of the second chain, running Surface, then lambda7, then lambda6.
     */
    @JvmField
    var lambda8: @Composable (() -> Unit) = {
        Surface(content = lambda7)
    }
}
