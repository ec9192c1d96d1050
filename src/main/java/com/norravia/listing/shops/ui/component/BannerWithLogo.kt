/*
 * Shows a shop's optional banner and logo images, arranged according to the current screen
 * orientation. BannerWithLogo reads the orientation and delegates to a column layout or a
 * constraint-based landscape layout. Each layout leaves out any element whose URI is null. Banner
 * and Logo load images with Coil, but in preview mode they show labelled placeholder boxes
 * instead.
 */
package com.norravia.listing.shops.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.shapes

/**
 * A composable that displays a banner image and a logo.
 * The layout adapts based on the device's screen orientation.
 *
 * @param bannerUri The URI string of the banner image to display.
 * @param logoUri The URI string of the logo image to display.
 */
@Composable
fun BannerWithLogo(bannerUri: String?, logoUri: String?) {
    val configuration = LocalConfiguration.current
    // Only landscape gets the overlapping layout. Portrait, square and undefined orientations all
    // go to HorizontalLayout.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        LandscapeLayout(bannerUri, logoUri)
    } else {
        HorizontalLayout(bannerUri, logoUri)
    }
}

@Composable
private fun HorizontalLayout(bannerUri: String?, logoUri: String?) {
    // The logo's 16 dp top padding separates it from the banner above, or from the top edge when
    // there is no banner.
    Column {
        if (bannerUri != null) {
            Banner(imageUrl = bannerUri)
        }
        if (logoUri != null) {
            Logo(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                imageUrl = logoUri
            )
        }
    }
}

@Composable
private fun LandscapeLayout(bannerUri: String?, logoUri: String?) {
    ConstraintLayout {
        val (bannerRef, logoRef) = createRefs()

        if (bannerUri != null) {
            Banner(
                modifier = Modifier.constrainAs(bannerRef) {
                    top.linkTo(parent.top)
                },
                imageUrl = bannerUri
            )
        }
        // When a banner exists, the top padding is zero so the logo stays centred on the banner's
        // edge. Without a banner, the logo gets the same 16 dp inset as the column layout.
        if (logoUri != null) {
            // The logo is centered vertically on the bottom edge of the banner.
            Logo(
                modifier = Modifier
                    .constrainAs(logoRef) {
                        top.linkTo(bannerRef.bottom)
                        bottom.linkTo(bannerRef.bottom)
                    }
                    .padding(start = 16.dp, top = if (bannerUri != null) 0.dp else 16.dp),
                imageUrl = logoUri
            )
        }
    }
}

@Composable
private fun Banner(modifier: Modifier = Modifier, imageUrl: String) {
    // Filling the width lets the FillWidth image scale to the available width, taking its height
    // from the image's aspect ratio.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .testTag("shop_screen_banner")
    ) {
        // LocalInspectionMode is true in IDE previews, where a fixed-height placeholder is drawn
        // instead of loading the image.
        if (LocalInspectionMode.current) {
            BannerForPreview()
        } else {
            // A null contentDescription marks the image as decorative for accessibility services.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

@Composable
private fun BannerForPreview() {
    Box(
        modifier = Modifier
            .background(getTokens().previewColors.banner)
            .fillMaxWidth()
            .height(92.dp),
        contentAlignment = Alignment.Center
    )
    {
        Text(text = "Banner")
    }
}

@Composable
private fun Logo(modifier: Modifier = Modifier, imageUrl: String) {
    // Modifier order matters here. size fixes a 72 dp square, clip applies the logo shape, and
    // then border and background are drawn within that clipped area.
    Box(
        modifier = modifier
            .size(72.dp)
            .clip(shapes.logo)
            .border(1.dp, color = getTokens().logoColors.border)
            .background(getTokens().logoColors.background)
            .testTag("shop_screen_logo")
    ) {
        if (LocalInspectionMode.current) {
            LogoForPreview()
        } else {
            // Fit scales the logo to lie wholly inside the box without cropping. Non-square logos
            // leave the token background visible around them.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }

    }
}

@Composable
private fun LogoForPreview() {
    // The placeholder fills the parent Logo box, so it takes that box's 72 dp size and clipped
    // shape.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getTokens().previewColors.logo),
        contentAlignment = Alignment.Center
    )
    {
        Text(text = "Logo")
    }
}
