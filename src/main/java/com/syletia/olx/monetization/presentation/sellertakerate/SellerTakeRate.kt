/*
 * Renders a screen for choosing how an ad's activation is paid, together with a loading indicator
 * and a reusable option card. SellerTakeRate stacks a scrolling body (ad title, info box, heading,
 * up to three option cards, an optional cost line) above a call-to-action button that stays
 * outside the scroll. Each card reports taps through onTypeClick with its own ActivationType. The
 * caller holds the selection and passes it back as selectedTypeState, so a highlight changes only
 * when the caller recomposes with new state. A non-null cost gives every shown card a disabled
 * border and shows the cost text.
 */
package com.syletia.olx.monetization.presentation.sellertakerate

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.ProgressIndicator as OlxProgressIndicator
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.emphasized
import app.drawable.DrawableIds
import app.drawable.StringResources
import theme.ThemeColors.resolveColor
import java.util.Locale

/**
 * The three has flags decide which cards appear. recommendedType decides which card gets a
 * RECOMMENDED tag; when it is null the take-rate card gets a NEW tag instead. cost is passed to
 * stringResource, so it is a string resource id, not an amount.
 */
@Composable
fun SellerTakeRate(
    locale: Locale,
    adTitle: String,
    categoryIconUrl: String?,
    categoryColor: Int,
    hasTakeRateActivation: Boolean,
    hasSingleCreditsActivation: Boolean,
    hasPackageCreditsActivation: Boolean,
    selectedTypeState: ActivationType?,
    recommendedType: ActivationType?,
    cost: Int?,
    onTypeClick: (type: ActivationType) -> Unit,
    onCtaClick: () -> Unit
) {
    // The interop connection passes nested scroll deltas from the inner scrolling column to an
    // enclosing Android View parent that supports nested scrolling.
    Column(
        modifier =
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        // weight(1f) gives the scrolling body all the height left after the spacer and button, so
        // the button stays at the bottom while the options scroll.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = adTitle.uppercase(locale),
                modifier = Modifier.align(Alignment.Start),
                textAlign = TextAlign.Start,
                style =
                    SmallCapsStyles.captionLarge.copy(
                        color = getTokens().textColors.secondary
                    )
            )

            Spacer(modifier = Modifier.size(16.dp))

            // Info box: category icon on the left, title beside it and description under the title
            ConstraintLayout(
                modifier =
                    Modifier.align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .background(getTokens().backgroundColors.secondary)
            ) {
                // The three references let later children anchor to earlier ones: icon to the
                // parent, title to the icon, description to the title.
                val (icon, title, description) = createRefs()

                // The colour Int is passed through resolveColor with the current context before
                // being wrapped in a Compose Color; clip happens before background so the fill is
                // circular.
                Box(
                    modifier =
                        Modifier.size(51.dp)
                            .clip(CircleShape)
                            .background(Color(resolveColor(LocalContext.current, categoryColor)))
                            .constrainAs(icon, ParentEdgesConstraints)
                ) {
                    // The placeholder drawable is shown while the request loads; a null content
                    // description leaves the image out of accessibility announcements.
                    AsyncImage(
                        model =
                            ImageRequest.Builder(LocalContext.current)
                                .data(categoryIconUrl)
                                .placeholder(DrawableIds.olx_ic_logo)
                                .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                Text(
                    text = stringResource(StringResources.multipay_activate_str_info_box_title),
                    modifier = Modifier.constrainAs(title, AnchorFillConstraints(icon)),
                    textAlign = TextAlign.Start,
                    style =
                        emphasized(TypographyStyles.bodyLarge).copy(
                            color = getTokens().textColors.strong
                        )
                )
                // Anchoring to the title's start and end keeps the description's text column
                // aligned with the title.
                Text(
                    text =
                        stringResource(StringResources.multipay_activate_str_info_box_description),
                    modifier = Modifier.constrainAs(description, AnchorEndConstraints(title)),
                    textAlign = TextAlign.Start,
                    style =
                        TypographyStyles.bodySmall.copy(
                            color = getTokens().textColors.secondary
                        )
                )
            }

            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = stringResource(id = StringResources.monetization_paid_activation_choice_subtitle),
                modifier = Modifier.align(Alignment.Start),
                textAlign = TextAlign.Start,
                style =
                    HeadingStyles.heading2.copy(
                        color = getTokens().textColors.primary
                    )
            )

            // Only the take-rate card gets 16dp above it; if it is hidden, the first card shown
            // follows the heading with 8dp.
            if (hasTakeRateActivation) {
                Spacer(modifier = Modifier.size(16.dp))
                // Tag rule: a null recommendation gives this card NEW, TAKE_RATE gives
                // RECOMMENDED, and any other type leaves it untagged. For example, recommendedType
                // = SINGLE leaves this card plain and tags the single card instead. Selection is a
                // plain comparison, so a null selectedTypeState highlights no card.
                SellerTakeRateOption(
                    type = ActivationType.TAKE_RATE,
                    titleRes = StringResources.multipay_activate_str_payment_take_rate_title,
                    descriptionRes = StringResources.multipay_activate_str_payment_take_rate_description,
                    tag =
                        when (recommendedType) {
                            null -> TagType.NEW
                            ActivationType.TAKE_RATE -> TagType.RECOMMENDED
                            else -> null
                        },
                    isSelected = selectedTypeState == ActivationType.TAKE_RATE,
                    setHideCta = cost != null,
                    onSelection = onTypeClick
                )
            }

            // The single and package cards follow the same pattern but can only get RECOMMENDED,
            // never NEW.
            if (hasSingleCreditsActivation) {
                Spacer(modifier = Modifier.size(8.dp))

                SellerTakeRateOption(
                    type = ActivationType.SINGLE,
                    titleRes = StringResources.multipay_activate_str_payment_single_title,
                    descriptionRes = StringResources.multipay_activate_str_payment_single_description,
                    tag =
                        if (recommendedType == ActivationType.SINGLE) {
                            TagType.RECOMMENDED
                        } else {
                            null
                        },
                    isSelected = selectedTypeState == ActivationType.SINGLE,
                    setHideCta = cost != null,
                    onSelection = onTypeClick
                )
            }

            if (hasPackageCreditsActivation) {
                Spacer(modifier = Modifier.size(8.dp))
                SellerTakeRateOption(
                    type = ActivationType.PACKAGE,
                    titleRes = StringResources.multipay_activate_str_payment_packages_title,
                    descriptionRes = StringResources.multipay_activate_str_payment_packages_description,
                    tag =
                        if (recommendedType == ActivationType.PACKAGE) {
                            TagType.RECOMMENDED
                        } else {
                            null
                        },
                    isSelected = selectedTypeState == ActivationType.PACKAGE,
                    setHideCta = cost != null,
                    onSelection = onTypeClick
                )
            }

            // The cost line appears below the last shown card; the same non-null check drives
            // setHideCta on every card.
            if (cost != null) {
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(id = cost),
                    modifier = Modifier.align(Alignment.Start),
                    textAlign = TextAlign.Start,
                    style =
                        TypographyStyles.bodySmall.copy(
                            color = getTokens().textColors.subdued
                        )
                )
            }
        }
        // This spacer and the button sit outside the scrolling column, so they stay visible
        // however long the body is.
        Spacer(modifier = Modifier.size(8.dp))

        // minHeight 48dp keeps a minimum touch height. onCtaClick gets no arguments, so the caller
        // acts on the selection it already holds.
        primaryIconButton(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp),
            text = stringResource(id = StringResources.multipay_activate_str_choose_and_see_price),
            onClick = onCtaClick
        )
    }
}

/**
 * The caller's modifier is applied before fillMaxSize, so any padding or size limits it carries
 * take effect first; the indicator is centered in the remaining space.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Vertical padding keeps 16dp above and below the indicator even in a short box.
        OlxProgressIndicator(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp))
    }
}

/**
 * One tappable card for a payment type, with a title, an optional tag and a description. It holds
 * no state: a tap calls onSelection with its own type, and the caller decides whether to send back
 * isSelected.
 */
@Composable
fun SellerTakeRateOption(
    type: ActivationType,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    tag: TagType?,
    isSelected: Boolean,
    setHideCta: Boolean,
    onSelection: (type: ActivationType) -> Unit
) {
    // setHideCta takes priority over isSelected. For example, isSelected = true with setHideCta =
    // true still gives the disabled border.
    val borderColor =
        when {
            setHideCta -> getTokens().borderColors.disabled
            isSelected -> getTokens().borderColors.selected
            else -> getTokens().borderColors.standard
        }

    // clickable does not depend on setHideCta, so taps reach onSelection even when the border
    // shows as disabled. Zero elevation leaves the border colour as the only visual state cue.
    Surface(
        modifier = Modifier.clickable { onSelection(type) },
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, borderColor),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            Row {
                // weight(1f) lets the title take the rest of the row and wrap, leaving the tag at
                // its natural size at the end.
                Text(
                    text = stringResource(id = titleRes),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Start,
                    style =
                        emphasized(HeadingStyles.heading2).copy(
                            color = getTokens().textColors.primary
                        )
                )

                if (tag != null) {
                    Spacer(modifier = Modifier.size(8.dp))
                    Box(
                        modifier =
                            Modifier.clip(RoundedCornerShape(4.dp))
                                .background(getTokens().accentColors.highlight)
                    ) {
                        // Tag labels are uppercased with Locale.ROOT, unlike the ad title, so
                        // their casing ignores locale-specific rules.
                        Text(
                            text = stringResource(id = tag.labelRes).uppercase(Locale.ROOT),
                            modifier =
                                Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                            textAlign = TextAlign.Start,
                            style =
                                SmallCapsStyles.captionLarge.copy(
                                    color = getTokens().onAccentColors.primary
                                )
                        )
                    }
                }
            }

            // This 8dp gap separates the title row from the description whether or not a tag is
            // shown.
            Spacer(modifier = Modifier.size(8.dp))

            Text(
                text = stringResource(id = descriptionRes),
                textAlign = TextAlign.Start,
                style =
                    TypographyStyles.bodyMedium.copy(
                        color = getTokens().textColors.secondary
                    )
            )
        }
    }
}
