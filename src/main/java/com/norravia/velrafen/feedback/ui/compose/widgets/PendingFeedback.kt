/*
 * Renders a card asking the user to rate a seller: a round profile picture with a small rating
 * badge over its corner, a message naming the seller in semibold, and two buttons. The card color
 * comes from the rating when it supplies one, and the rate button reuses it. The later button
 * first squashes the card vertically to nothing with an animation and only then calls onSkip. The
 * rate button calls onRate at once. The badge gets its border only after its image has loaded.
 */
package com.norravia.velrafen.feedback.ui.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.OlxShapes
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyText
import com.norravia.velrafen.feedback.FeedbackRating
import kotlinx.coroutines.launch
import resources.R

@Composable
fun PendingFeedback(
    modifier: Modifier = Modifier,
    rating: FeedbackRating? = null,
    sellerName: String,
    profileImageUrl: String = "",
    ratingImageUrl: String = "",
    onSkip: () -> Unit = { },
    onRate: () -> Unit = { }
) {
    // Collapse progress runs from 0 (full height) to 1 (flat); it is remembered so a recomposition
    // during the animation keeps the current value.
    val animatedScaleHeight = remember { Animatable(initialValue = 0f) }
    // Tied to this composition: if the card leaves it, a running collapse is cancelled and onSkip
    // is not called.
    val coroutineScope = rememberCoroutineScope()
    // Uses the rating's color resource only when both rating and its colorRes are non-null;
    // otherwise it falls back to the theme's teal primary.
    val backgroundColor = rating?.colorRes?.let {
        colorResource(id = it)
    } ?: LocalOlxColors.current.teal.primary

    Column(
        modifier = modifier
            .scale(scaleX = 1f, scaleY = 1f - animatedScaleHeight.value)
            .background(
                color = backgroundColor,
                shape = OlxShapes.shapes.medium
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(profileImageUrl)
                        .placeholder(R.drawable.olx_ic_user_profile)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(shape = CircleShape),
                    contentScale = ContentScale.Fit
                )
                // Remembered so the border choice survives recomposition; it starts false, so no
                // border shows while the badge is loading or if the load fails.
                var isImageLoaded by remember { mutableStateOf(false) }
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(ratingImageUrl)
                        .build(),
                    contentDescription = null,
                    // Rating badge overlaps the bottom end corner of the profile picture
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.BottomEnd)
                        .offset(x = 8.dp, y = 8.dp)
                        .then(
                            if (isImageLoaded) {
                                Modifier.border(
                                    width = 2.dp,
                                    color = getTokens().border.accent
                                )
                            } else {
                                Modifier
                            }
                        ),
                    onSuccess = {
                        isImageLoaded = true
                    },
                    contentScale = ContentScale.Fit
                )
            }

            // Weight gives the text the row width left after the 48dp picture and the 16dp gap, so
            // a long message wraps instead of pushing the image aside.
            Text(
                text = buildAnnotatedString {
                    // Formats the message with sellerName inserted; the bold span below is
                    // searched for in this formatted text, not in the resource pattern.
                    val sellerNameAsString = stringResource(
                        id = R.string.srt_feedback_chained_desc,
                        sellerName,
                    )
                    // Takes the first occurrence, so if the surrounding text contains the name
                    // earlier, that earlier match is the one made bold.
                    val sellerNameStartIndex = sellerNameAsString.indexOf(string = sellerName)
                    append(text = sellerNameAsString)
                    addStyle(
                        style = SpanStyle(fontWeight = FontWeight.SemiBold),
                        start = sellerNameStartIndex,
                        end = sellerNameStartIndex + sellerName.length
                    )
                },
                modifier = Modifier.weight(1f),
                style = bodyText.copy(color = getTokens().text.primary)
            )
        }

        // Packs both buttons against the end edge with 8dp between them, later first and rate
        // last.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            tertiaryButton(
                text = stringResource(R.string.srt_feedback_chained_later_button),
                onClick = {
                    coroutineScope.launch {
                        // Suspends until the card is fully flat. A second tap restarts the
                        // animation and cancels the first coroutine's wait, so onSkip fires once
                        // per finished collapse.
                        animatedScaleHeight.animateTo(targetValue = 1f)
                        onSkip.invoke()
                    }
                },
            )
            // Shares the card's background color; rating calls onRate directly, with no collapse.
            secondaryButtonWithLeadingContent(
                text = stringResource(R.string.srt_feedback_chained_rate_button),
                containerColor = backgroundColor,
                onClick = onRate
            )
        }
    }
}
