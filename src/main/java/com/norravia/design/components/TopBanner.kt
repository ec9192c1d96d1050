/*
 * Two overloads of a Compose banner differ only in whether the main text is a plain String or an
 * AnnotatedString. Each draws a full-width coloured Surface holding a padded column. Its top row
 * has an optional icon, the main text and a close icon. Its bottom row shows either an action
 * button or a feedback area. The flag showFeedback comes from outside: while it is true the banner
 * asks for a thumbs up or down, and setting it to false swaps in a message that then animates
 * away.
 */
package com.norravia.design.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Plain-text variant; a change to the layout or the branching here must be made in the
 * AnnotatedString overload below as well, or the two will drift apart.
 */
@Composable
fun TopBanner(
    modifier: Modifier = Modifier,
    color: Color,
    text: String,
    actionText: String? = null,
    iconResId: Int? = null,
    compactIcon: Boolean = false,
    onClose: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    showFeedback: Boolean = false,
    feedbackText: String? = null,
    feedbackMessage: String? = null,
    onThumbsUp: (() -> Unit)? = null,
    onThumbsDown: (() -> Unit)? = null,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = color,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                // With a null iconResId no image or spacing is drawn, so the text starts at the
                // 16.dp column padding; otherwise the image is 20.dp square when compactIcon is
                // set and 42.dp if not.
                if (iconResId != null) {
                    Image(
                        painter = painterResource(id = iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(if (compactIcon) 20.dp else 42.dp)
                    )
                }
                // weight(1f) gives the text all width left after the icon and close button, which
                // keeps the close icon pinned to the end however long the text is.
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 10.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )
                // The close icon is drawn even when onClose is null, in which case a tap does
                // nothing; clip comes before clickable so the ripple stays inside the circle.
                Icon(
                    painter = painterResource(id = IconResources.olx_ic_tooltip_close),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(20.dp)
                        .clickable {
                            onClose?.invoke()
                        }
                )
            }
            Row {
                // A non-null actionText takes precedence, even an empty one, and the feedback
                // parameters are then ignored.
                if (actionText != null) {
                    OlxButtons.tertiaryButton(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth(Alignment.End),
                        text = actionText,
                        onClick = {
                            onActionClick?.invoke()
                        }
                    )
                } else if (!feedbackText.isNullOrBlank() && !feedbackMessage.isNullOrEmpty()) {
                    // feedbackText must contain a non-whitespace character, while feedbackMessage
                    // need only be non-empty. When showFeedback turns false, the exit waits 2000
                    // ms and then runs the default 300 ms tween, sliding right by twice the
                    // content width while fading. For content 300 px wide that is a 600 px slide,
                    // finishing about 2.3 s after the flag changes. If showFeedback is false from
                    // the first composition, nothing is shown.
                    AnimatedVisibility(
                        visible = showFeedback,
                        modifier = Modifier.padding(top = 16.dp),
                        exit = slideOutHorizontally(
                            animationSpec = tween(delayMillis = 2000),
                            targetOffsetX = { it * 2 }
                        ) + fadeOut(
                            tween(delayMillis = 2000)
                        )
                    ) {
                        // While the content is visible showFeedback is true, so the thumbs prompt
                        // appears; the else branch renders only during the exit animation.
                        if (showFeedback) {
                            BannerFeedback(
                                text = feedbackText,
                                onPositiveFeedbackClick = { onThumbsUp?.invoke() },
                                onNegativeFeedbackClick = { onThumbsDown?.invoke() },
                            )
                        } else {
                            // feedbackMessage is non-null here because the enclosing check
                            // rejected null, so the delayed exit shows this message before it
                            // slides away.
                            FeedbackActionMessage(text = feedbackMessage)
                        }
                    }
                }
            }
        }
    }
}

/**
 * AnnotatedString variant, allowing styled spans in the main text; apart from the text type, its
 * body matches the String overload.
 */
@Composable
fun TopBanner(
    modifier: Modifier = Modifier,
    color: Color,
    text: AnnotatedString,
    actionText: String? = null,
    iconResId: Int? = null,
    compactIcon: Boolean = false,
    onClose: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    showFeedback: Boolean = false,
    feedbackText: String? = null,
    feedbackMessage: String? = null,
    onThumbsUp: (() -> Unit)? = null,
    onThumbsDown: (() -> Unit)? = null,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = color,
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.Top) {
                if (iconResId != null) {
                    Image(
                        painter = painterResource(id = iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(if (compactIcon) 20.dp else 42.dp)
                    )
                }

                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 10.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )

                Icon(
                    painter = painterResource(id = IconResources.olx_ic_tooltip_close),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(20.dp)
                        .clickable {
                            onClose?.invoke()
                        }
                )
            }
            Row {
                // Same precedence as the String overload: any non-null actionText hides the
                // feedback area entirely.
                if (actionText != null) {
                    OlxButtons.tertiaryButton(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth(Alignment.End),
                        text = actionText,
                        onClick = {
                            onActionClick?.invoke()
                        }
                    )
                } else if (!feedbackText.isNullOrBlank() && !feedbackMessage.isNullOrEmpty()) {
                    // Uses the same feedbackText and feedbackMessage guard and the same 2000 ms
                    // delayed slide-and-fade exit as the String overload.
                    AnimatedVisibility(
                        visible = showFeedback,
                        modifier = Modifier.padding(top = 16.dp),
                        exit = slideOutHorizontally(
                            animationSpec = tween(delayMillis = 2000),
                            targetOffsetX = { it * 2 }
                        ) + fadeOut(
                            tween(delayMillis = 2000)
                        )
                    ) {
                        // Reached with showFeedback false only during the exit animation, so the
                        // message below replaces the thumbs prompt for the delayed exit.
                        if (showFeedback) {
                            BannerFeedback(
                                text = feedbackText,
                                onPositiveFeedbackClick = { onThumbsUp?.invoke() },
                                onNegativeFeedbackClick = { onThumbsDown?.invoke() },
                            )
                        } else {
                            FeedbackActionMessage(text = feedbackMessage)
                        }
                    }
                }
            }
        }
    }
}
