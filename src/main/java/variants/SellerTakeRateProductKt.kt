/*
 * Renders one take-rate product as a Compose screen. A scrollable card shows the ad title, a
 * heading with an info icon and a badge, the product name and commission fees, and a list of
 * features. A footer that stays in place below it holds the ad duration and a call-to-action
 * button. All content comes from the Product, the ad title and string resources; the only state is
 * remembered scroll and interaction sources. User actions leave through three callbacks: the
 * heading's info icon, a feature's info icon (with that feature's description key), and the
 * button.
 */
package variants

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.BodyStyles
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.emphasized
import com.syletia.olx.monetization.data.model.FeatureType
import com.syletia.olx.monetization.domain.model.Product
import java.util.Locale
import monetization.R as MonetizationR
import multipay.R

/**
 * Must be called from composition. It throws IllegalArgumentException while composing if
 * product.name or product.commissionFee is null, because both go through requireNotNull.
 * maxCommissionFee may be null or empty, and then it is simply left out. The locale argument only
 * affects how the ad title and the features header are uppercased.
 */
@Composable
fun SellerTakeRateProduct(
    locale: Locale,
    adTitle: String,
    product: Product,
    onMoreInfoClick: () -> Unit,
    onFeatureClicked: (String?) -> Unit,
    onCtaClick: () -> Unit,
) {
    // The nested scroll interop connection lets the inner vertical scroll cooperate with a
    // View-based parent that supports nested scrolling.
    Column(
        modifier =
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // weight(1f) gives the scrolling part only the height left after the footer (duration text
        // and button) is measured. The footer therefore stays visible, and only this part scrolls
        // when the content is long.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uppercased with the caller's locale, which matters for locale-sensitive letters such
            // as the Turkish dotted i. It is explicitly aligned to the start even though the
            // column centers its children.
            Text(
                text = adTitle.uppercase(locale),
                modifier = Modifier.align(Alignment.Start),
                textAlign = TextAlign.Start,
                style = SmallCapsStyles.regular.copy(color = OlxTheme.tokens.text.subdued),
            )
            Spacer(Modifier.size(16.dp))
            Card(
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, OlxTheme.tokens.border.primary),
                elevation = 0.dp,
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // This weighted row takes all the width the badge does not use, so the
                        // badge always sits at the right edge of the card.
                        Row(modifier = Modifier.weight(1f)) {
                            // weight(1f, fill = false) lets a long title shrink and wrap inside
                            // the weighted row instead of pushing the icon out. A short title
                            // keeps its natural width, so the info icon sits right after the text.
                            Text(
                                text = stringResource(R.string.multipay_activate_str_payment_take_rate_title),
                                modifier = Modifier.weight(1f, fill = false).align(Alignment.CenterVertically),
                                textAlign = TextAlign.Start,
                                style = emphasized(HeadingStyles.heading3).copy(color = OlxTheme.tokens.text.primary),
                            )
                            Spacer(Modifier.size(10.dp))
                            // The unbounded ripple draws the press effect as a circle around the
                            // 16dp icon rather than clipping it to the icon's bounds. The
                            // remembered interaction source survives recompositions.
                            Icon(
                                imageVector = ImageVector.vectorResource(MonetizationR.drawable.ic_info),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .size(16.dp)
                                        .align(Alignment.CenterVertically)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = ripple(bounded = false),
                                            onClick = { onMoreInfoClick.invoke() },
                                        ),
                                tint = OlxTheme.tokens.icon.secondary,
                            )
                            Spacer(Modifier.size(10.dp))
                        }
                        Box(
                            modifier =
                                Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(OlxTheme.tokens.background.brand)
                                    .align(Alignment.CenterVertically),
                        ) {
                            // Uses Locale.ROOT, unlike the ad title, so the badge's casing does
                            // not change with the device or caller locale.
                            Text(
                                text = stringResource(R.string.multipay_activate_str_new).uppercase(Locale.ROOT),
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                textAlign = TextAlign.Start,
                                style = emphasized(SmallCapsStyles.regular).copy(color = OlxTheme.tokens.text.standard),
                            )
                        }
                    }
                    Spacer(Modifier.size(16.dp))
                    Row {
                        // The name and the fee use different heading sizes but are centered
                        // vertically against each other.
                        Text(
                            text = requireNotNull(product.name),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            textAlign = TextAlign.Start,
                            style = emphasized(HeadingStyles.heading1).copy(color = OlxTheme.tokens.text.primary),
                        )
                        Spacer(Modifier.size(8.dp))
                        // commissionFee is formatted into a template string resource; a null value
                        // stops composition at this point.
                        Text(
                            text =
                                stringResource(
                                    R.string.multipay_activate_str_product_comission_fee_template,
                                    requireNotNull(product.commissionFee),
                                ),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            textAlign = TextAlign.Start,
                            style = emphasized(HeadingStyles.heading3).copy(color = OlxTheme.tokens.text.primary),
                        )
                    }
                    // isNullOrEmpty treats both null and an empty string as absent, so neither
                    // produces a maximum-fee line.
                    if (!product.maxCommissionFee.isNullOrEmpty()) {
                        Text(
                            text =
                                stringResource(
                                    R.string.multipay_activate_str_product_max_comission_fee_template,
                                    product.maxCommissionFee,
                                ),
                            textAlign = TextAlign.Start,
                            style = emphasized(BodyStyles.bodyDefault).copy(color = OlxTheme.tokens.text.standard),
                        )
                    }
                    Spacer(Modifier.size(4.dp))
                    Text(
                        text = stringResource(R.string.multipay_activate_str_product_info),
                        textAlign = TextAlign.Start,
                        style = BodyStyles.bodyDefault.copy(color = OlxTheme.tokens.text.subdued),
                    )
                    Spacer(Modifier.size(16.dp))
                    Divider(color = OlxTheme.tokens.border.primary)
                    Spacer(Modifier.size(16.dp))
                    // The header wording depends on whether the product has any features. An empty
                    // list selects the single-variant string, and the loop below then adds no
                    // rows.
                    Text(
                        text =
                            stringResource(
                                if (product.features.isEmpty()) {
                                    R.string.multipay_single_variant_features_info
                                } else {
                                    R.string.multipay_activate_str_features_info
                                },
                            ).uppercase(locale),
                        textAlign = TextAlign.Start,
                        style = emphasized(SmallCapsStyles.regular).copy(color = OlxTheme.tokens.text.label),
                    )
                    // Each feature gets its own row, preceded by 16dp of spacing, in the order of
                    // product.features.
                    product.features.forEach { feature ->
                        Spacer(Modifier.size(16.dp))
                        Row {
                            // Only features with a known description get a clickable info icon
                            val description =
                                product.featureDescriptions.firstOrNull {
                                    // Matches on key and skips entries typed UNKNOWN, and
                                    // firstOrNull returns the first match. For example, with
                                    // descriptions ("a", UNKNOWN) and ("a", another type), a
                                    // feature keyed "a" uses the second entry. With only the
                                    // UNKNOWN entry, that feature gets no description at all.
                                    it.key == feature.key && it.type != FeatureType.UNKNOWN
                                }
                            // The icon image and its clickability both come from the same
                            // description lookup. An info icon therefore always has a click
                            // handler, and a tick icon never does.
                            Icon(
                                imageVector =
                                    ImageVector.vectorResource(
                                        if (description != null) {
                                            MonetizationR.drawable.ic_info
                                        } else {
                                            R.drawable.olx_ic_tick_thin
                                        },
                                    ),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .size(16.dp)
                                        .align(Alignment.CenterVertically)
                                        .then(
                                            if (description != null) {
                                                // The callback receives description.key, which
                                                // equals feature.key because of the match above.
                                                Modifier.clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = ripple(bounded = false),
                                                    onClick = { onFeatureClicked(description.key) },
                                                )
                                            } else {
                                                // The empty Modifier adds nothing, so the tick icon
                                                // stays non-interactive.
                                                Modifier
                                            },
                                        ),
                                tint = OlxTheme.tokens.icon.primary,
                            )
                            Spacer(Modifier.size(8.dp))
                            // The label is centered vertically against the 16dp icon in the same
                            // row.
                            Text(
                                text = feature.label,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                textAlign = TextAlign.Start,
                                style = BodyStyles.bodySmall.copy(color = OlxTheme.tokens.text.standard),
                            )
                        }
                    }
                }
            }
        }
        // Placed outside the scrolling column, so this spacing and the duration line stay fixed
        // above the button.
        Spacer(Modifier.size(8.dp))
        // product.duration fills the duration template resource; the line is centered horizontally
        // in the outer column.
        Text(
            text = stringResource(R.string.multipay_ads_duration, product.duration),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = BodyStyles.caption.copy(color = OlxTheme.tokens.text.subdued),
        )
        Spacer(Modifier.size(8.dp))
        // The button label repeats the product name through requireNotNull, so a null name fails
        // here as well as in the card. minHeight of 48dp keeps the touch target at least that tall
        // while still letting it grow for larger text.
        OlxButtons.primaryButton(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp),
            text =
                stringResource(
                    R.string.multipay_activate_str_choose_and_post_ad_template,
                    requireNotNull(product.name),
                ),
            icon = null,
            onClickAction = onCtaClick,
        )
    }
}
