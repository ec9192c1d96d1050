/*
 * Builds the account header at the top of a screen, in a logged-in and a logged-out form. Each
 * form draws a teal Ring first and then a Column with UserAvatar and GreetingsMessage, so the
 * image and text paint over the ring. The logged-in form adds an edit label inside the ring and a
 * caption with the user id. The logged-out form adds an invitation paragraph and a full-width
 * log-in button. Clicks leave this code only through the onEditClick and onLogInClick callbacks.
 */
package app.bratevo.header

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.themeColors
import com.norravia.design.core.compose.typography.captionStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headingStyle
import com.norravia.design.core.compose.typography.paragraphStyle
import com.norravia.bratevo.impl.BrateVoStrings
import app.drawable.DrawableIds
import app.drawable.StringResources

/**
 * Heading line shared by both headers; the 10dp top padding spaces it below the 80dp avatar.
 */
@Composable
private fun GreetingsMessage(text: String) {
    Text(
        modifier = Modifier.padding(top = 10.dp),
        text = text,
        style = emphasized(headingStyle).copy(
            color = themeColors().text.primary,
        )
    )
}

// Decorative circle drawn as a thick stroke around the center returned by [offset].
@Composable
private fun Ring(offset: DrawScope.() -> Offset) {
    val color = LocalOlxColors.current.teal.primary
    Canvas(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The same value sets both the radius and the stroke width, and a stroke is centred on the
        // path, so the band runs from 45dp to 135dp from the centre. That leaves a clear 90dp
        // hole.
        val radius = 90f
        drawCircle(
            color = color,
            radius = radius.dp.toPx(),
            center = offset.invoke(this),
            style = Stroke(width = radius.dp.toPx())
        )
    }
}

@Composable
fun UserInfoLoggedInHeader(
    userName: String,
    userAvatarUrl: String? = null,
    userId: String,
    onEditClick: () -> Unit
) {
    Box {
        // The ring centre sits 44dp in from the right edge and 48dp down, and size.width is the
        // full width of this Box. The 90dp box below is offset 3dp at TopEnd, so its centre is
        // 45dp from the right and 3 + 45 = 48dp down. This puts the edit label inside the ring's
        // 90dp hole.
        Ring { Offset(size.width - 44.dp.toPx(), 48.dp.toPx()) }
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .offset(y = 3.dp)
            .size(90.dp)) {
            Text(
                modifier = Modifier
                    .clickable { onEditClick() }
                    .padding(4.dp)
                    .align(Alignment.Center),
                text = stringResource(StringResources.edit).uppercase(),
                textAlign = TextAlign.Center,
                style = emphasized(captionStyle).copy(
                    color = themeColors().text.primary,
                ),
            )
        }
        // Only this Column takes the status bar padding here, so the ring's 48dp is measured from
        // the very top of the Box, status bar area included.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            Box {
                UserAvatar(userAvatarUrl)
            }
            GreetingsMessage(stringResource(StringResources.bratevo_user_greeting, userName))
            // The caption string is formatted with userId as its argument.
            Text(
                text = stringResource(BrateVoStrings.logged_as_id, userId),
                style = captionStyle.copy(
                    color = themeColors().text.secondary,
                ),
            )
        }
    }
}

@Composable
fun UserInfoLoggedOutHeader(onLogInClick: () -> Unit) {
    // Here the padding is on the outer Box, so the ring is pushed below the status bar too.
    Box(modifier = Modifier.statusBarsPadding()) {
        // A centre 24dp from the right and 16dp down leaves much of the 135dp outer band outside
        // the header's top-right corner.
        Ring { Offset(size.width - 24.dp.toPx(), 16.dp.toPx()) }
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            // No url is passed, so Coil shows the fallback profile icon.
            UserAvatar()
            GreetingsMessage(stringResource(StringResources.bratevo_welcome_back))
            Text(
                modifier = Modifier.padding(top = 14.dp),
                text = stringResource(StringResources.bratevo_login_invitation),
                style = paragraphStyle.copy(
                    color = themeColors().text.secondary,
                ),
            )
            // Full width at 46dp tall; each tap goes straight to onLogInClick.
            primaryIconButton(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(46.dp)
                    .fillMaxWidth(),
                text = stringResource(StringResources.log_in_action),
                onClick = onLogInClick
            )
        }
    }
}

@Composable
private fun UserAvatar(url: String? = null) {
    // Coil shows the same profile icon while loading, on load failure, and when url is null. Crop
    // fills the 80dp square before it is clipped to a circle.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .placeholder(DrawableIds.olx_ic_user_profile)
            .error(DrawableIds.olx_ic_user_profile)
            .fallback(DrawableIds.olx_ic_user_profile)
            .build(),
        modifier = Modifier
            .size(80.dp)
            .clip(CircleShape),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}
