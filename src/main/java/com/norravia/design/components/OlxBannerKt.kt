/*
 * Renders a full-width banner row whose background colour comes from the variant, with an optional
 * leading icon, caller content and an optional close button. The two text overloads wrap their
 * text in a Text using body typography in the primary text token colour, then delegate to the
 * content overload, which does all the layout. That Text takes weight 1f, so it fills the space
 * between the icon and the close button and pushes the close icon to the far end.
 */
package com.norravia.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * Takes styled text; spans inside the AnnotatedString are drawn over the body style used as the
 * base.
 */
@Composable
fun OlxBanner(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    variant: BannerVariant,
    @DrawableRes icon: Int? = null,
    iconColorFilter: ColorFilter? = null,
    iconSize: Dp = 40.dp,
    onClose: (() -> Unit)? = null
) {
    OlxBanner(
        modifier = modifier,
        content = {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = OlxTypography.body().copy(color = getTokens().textColors().primary()),
            )
        },
        variant = variant,
        icon = icon,
        iconColorFilter = iconColorFilter,
        iconSize = iconSize,
        onClose = onClose
    )
}

/**
 * Plain-string form; apart from the text type it matches the AnnotatedString overload.
 */
@Composable
fun OlxBanner(
    modifier: Modifier = Modifier,
    text: String,
    variant: BannerVariant,
    @DrawableRes icon: Int? = null,
    iconColorFilter: ColorFilter? = null,
    iconSize: Dp = 40.dp,
    onClose: (() -> Unit)? = null
) {
    OlxBanner(
        modifier = modifier,
        content = {
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f),
                style = OlxTypography.body().copy(color = getTokens().textColors().primary()),
            )
        },
        variant = variant,
        icon = icon,
        iconColorFilter = iconColorFilter,
        iconSize = iconSize,
        onClose = onClose
    )
}

/**
 * Callers passing their own content should give it a weight if the close icon must sit at the
 * right edge.
 */
@Composable
fun OlxBanner(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    variant: BannerVariant,
    @DrawableRes icon: Int? = null,
    iconColorFilter: ColorFilter? = null,
    iconSize: Dp = 40.dp,
    onClose: (() -> Unit)? = null
) {
    // Clip comes before background so the colour is cut to the medium-shape corners, and padding
    // comes after it so the padded area is coloured too; the test tag lets UI tests find the
    // banner.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.shapes.medium)
            .background(variant.color())
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("OlxBanner"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When icon is null, both the image and its 16dp gap are skipped, so content starts at the
        // left padding.
        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                colorFilter = iconColorFilter,
            )
            Spacer(modifier = Modifier.width(16.dp))
        }

        content()

        // The close button appears only when onClose is non-null; it is always 16dp and tinted
        // with the neutral icon token, ignoring iconSize and iconColorFilter.
        onClose?.let {
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = painterResource(IconResources.olx_ic_tooltip_close),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        it()
                    },
                colorFilter = ColorFilter.tint(getTokens().iconColors().neutral()),
            )
        }
    }
}
