/*
 * Builds a screen for choosing a paid offering: a scrollable list of capacities, a selector or
 * heading for product groups, then either a product card or a notice that the offer is
 * unavailable, with a fixed choose button below. The caller owns all selection state and passes in
 * the selected indices. Taps are reported back through callbacks and the caller recomposes with
 * new values, so nothing here changes a selection by itself. An experiment impression is reported
 * either from an effect in OfferingsComposable or from specific clicks, depending on the
 * experiment's area. Benefits keeps its own show-more state locally.
 */
package com.syletia.olx.monetization.presentation.offerings

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.IconResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.highlightedAnnotatedString
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.getTokens
import com.syletia.olx.monetization.data.model.FeatureType
import com.syletia.olx.monetization.domain.model.OfferedProductsResponse
import com.syletia.olx.monetization.domain.model.OfferedProductsToRender
import java.util.Locale
import app.drawable.DrawableIds
import resources.StringResources
import app.design.tag.OlxTagDiscount
import app.design.tag.OlxTagHighlight

/**
 * Top-level layout. selectedProductGroupIndex must be a valid index into a non-null productGroups,
 * and selectedCapacityIndex must be valid for capacities whenever the selected group is
 * unavailable. Both are used with plain list indexing and are not bounds-checked.
 */
@Composable
fun OfferingsComposable(
    experiment: OfferedProductsResponse.OfferedProducts.Experiment?,
    capacities: List<OfferedProductsToRender.CapacityToRender>,
    selectedCapacityIndex: Int,
    productGroups: List<OfferedProductsToRender.ProductGroupToRender>?,
    selectedProductGroupIndex: Int,
    product: OfferedProductsResponse.OfferedProducts.OfferedProduct?,
    onChooseClicked: () -> Unit,
    onCapacityChanged: (Int) -> Unit,
    onProductGroupChanged: (Int) -> Unit,
    onWhichCategoriesClicked: () -> Unit,
    onChangeLocationClicked: () -> Unit,
    onBenefitIconClicked: (String) -> Unit,
    onShowMoreClicked: () -> Unit,
    onTriggerExperimentImpression: () -> Unit,
) {
    // Callbacks are captured once, on first composition
    val rememberedOnChooseClicked = remember { onChooseClicked }
    // Later recompositions keep invoking these first-captured lambdas, even if the caller passes
    // new ones.
    val rememberedOnWhichCategoriesClicked = remember { onWhichCategoriesClicked }
    val rememberedOnChangeLocationClicked = remember { onChangeLocationClicked }
    val rememberedOnCapacityChanged = remember { onCapacityChanged }
    val rememberedOnBenefitIconClicked = remember { onBenefitIconClicked }
    val rememberedOnShowMoreClicked = remember { onShowMoreClicked }
    val rememberedOnTriggerExperimentImpression = remember { onTriggerExperimentImpression }
    // The 8dp bottom padding is smaller than the 16dp on the other sides, so the button sits
    // closer to the bottom edge. The nested-scroll interop connection lets the inner vertical
    // scroll cooperate with an enclosing View-system scrolling parent.
    Column(
        Modifier
            .padding(16.dp, 16.dp, 16.dp, 8.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        // weight(1f) gives this scrolling column all the height left after the duration text and
        // button, so those two stay pinned at the bottom while the content above scrolls.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(StringResources.multipay_variants_capacities_title),
                modifier = Modifier.align(Alignment.Start),
                textAlign = TextAlign.Start,
                style = HeadingStyles.heading4.copy(color = getTokens().text.primary)
            )
            Spacer(Modifier.size(16.dp))
            // Taps on a capacity go straight to the caller through the remembered callback; this
            // composable does not track the selection.
            Capacities(
                capacities = capacities,
                selectedCapacityIndex = selectedCapacityIndex,
                rememberedOnCapacityChanged
            )
            Spacer(Modifier.size(16.dp))
            // When productGroups is null, neither the group heading, the selector, the product
            // card nor the unavailable notice is drawn; only the capacities remain.
            productGroups?.let {
                // A single group needs no selector. Its own label is shown as a larger emphasized
                // heading instead, and selectedProductGroupIndex is then expected to be 0.
                if (it.size == 1) {
                    Text(
                        it[0].label,
                        modifier = Modifier.align(Alignment.Start),
                        textAlign = TextAlign.Start,
                        style = HeadingStyles.heading3.copy(color = getTokens().text.primary).emphasized()
                    )
                } else {
                    Text(
                        stringResource(StringResources.multipay_variants_packages_title),
                        modifier = Modifier.align(Alignment.Start),
                        textAlign = TextAlign.Start,
                        style = HeadingStyles.heading4.copy(color = getTokens().text.primary)
                    )
                    Spacer(Modifier.size(16.dp))
                    // Unlike the other callbacks, onProductGroupChanged is passed directly rather
                    // than through remember, so each recomposition forwards the current lambda.
                    SegmentedRadioGroup(modifier = Modifier, items = it.map {it2 -> it2.label}, selectedIndex = selectedProductGroupIndex, onItemSelection = onProductGroupChanged)
                }
                // The availability flag decides between the product card and the unavailable
                // notice. An available group with a null product renders neither.
                if (it[selectedProductGroupIndex].available) {
                    product?.let {
                        ProductCard(
                            it,
                            experiment,
                            rememberedOnWhichCategoriesClicked,
                            rememberedOnChangeLocationClicked,
                            rememberedOnBenefitIconClicked,
                            rememberedOnShowMoreClicked,
                            rememberedOnTriggerExperimentImpression
                        )
                    }
                } else {
                    // The notice's pick action does not choose a group. It asks the caller to
                    // switch to the capacity at suggestedAlternativeProductCapacityIndex. The
                    // suggested capacity value itself is passed as the count shown on the button.
                    val productGroup = it[selectedProductGroupIndex]
                    val capacity = capacities[selectedCapacityIndex]
                    OfferUnavailable(
                        capacity = capacity,
                        availableCapacities = productGroup.availableCapacities,
                        { rememberedOnCapacityChanged(productGroup.suggestedAlternativeProductCapacityIndex) },
                        productGroup.suggestedAlternativeProductCapacity
                    )
                }
            }
        }
        // Shown only when both product and its duration are non-null. The duration is converted
        // with toString and used as the string resource's format argument.
        product?.duration?.let {
            Text(
                stringResource(StringResources.multipay_ads_duration, it.toString()),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Start,
                style = OlxTypography.caption.copy(color = getTokens().text.secondary),
            )
        }
        Spacer(Modifier.size(8.dp))
        // With no product, the button falls back to the disabled label and is not enabled, so
        // rememberedOnChooseClicked can only fire while a product is shown.
        OlxButtons.primaryIconButton(
            modifier = Modifier.fillMaxWidth(),
            text = product?.ctaLabel ?: stringResource(StringResources.multipay_variants_choose_cta_disabled),
            enabled = product != null,
            variant = ButtonVariant.BIG,
            onClick = rememberedOnChooseClicked,
        )
        // The impression check runs in an effect keyed on the product, experiment and group
        // selection, so it fires once per change while a product is present. A null product never
        // reports, which keeps the disabled-button state out of the impression.
        LaunchedEffect(product, experiment, productGroups, selectedProductGroupIndex) {
            // For SECTION, every keyed change reports an impression.
            if (product != null) {
                when (experiment?.area) {
                    OfferedProductsResponse.OfferedProducts.Experiment.Area.SECTION ->  rememberedOnTriggerExperimentImpression()
                    // For PRODUCT_GROUP, an impression is reported when the selected group is
                    // flagged experimentedOn. It is also reported when the experiment has no
                    // variant, whatever the group. For example, a group with experimentedOn false
                    // under an experiment with variant null still reports; the same group with a
                    // non-null variant does not.
                    OfferedProductsResponse.OfferedProducts.Experiment.Area.PRODUCT_GROUP -> {
                        if (productGroups?.get(selectedProductGroupIndex)?.experimentedOn == true) {
                            rememberedOnTriggerExperimentImpression()
                        } else if (experiment?.variant == null) {
                            rememberedOnTriggerExperimentImpression()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Card for one product. At most one tag, the first in the list, is drawn as a badge straddling the
 * card's top edge. The card shows price, optional struck-through original price, unit price, an
 * optional note, an optional zone link and the benefits list.
 */
@Composable
fun ProductCard(
    product: OfferedProductsResponse.OfferedProducts.OfferedProduct,
    experiment: OfferedProductsResponse.OfferedProducts.Experiment?,
    onWhichCategoriesClicked: () -> Unit,
    onChangeLocationClicked: () -> Unit,
    onBenefitIconClicked: (String) -> Unit,
    onShowMoreClicked: () -> Unit,
    onTriggerExperimentImpression: () -> Unit,
) {
    // Only the first tag is considered; any further tags are ignored.
    val tag = product
        .tags
        ?.firstOrNull()
    val credit = product
        .price
        .discountedPrice
    // The original price comes from the discounted-price object. It exists only when both
    // discountedPrice and its originalPrice are non-null.
    val priceDiscounted = credit?.originalPrice
        ?.value
    // The vertical offset works out the same either way. With a tag, 4dp here plus 12dp top
    // padding below puts the card's edge 16dp down. Without a tag, it is 16dp here plus 0dp. The
    // 12dp gap leaves room for the badge to overlap the border.
    Spacer(
        Modifier.size(
            if (tag != null) {
                4.dp
            } else {
                16.dp
            }
        )
    )
    Box {
        // Modifier order matters. The top padding comes before background and border, so the 12dp
        // gap stays outside the card. The 24dp padding after the border is inner spacing for the
        // content.
        Box(
            Modifier
                .padding(
                    top = if (tag != null) {
                        12.dp
                    } else {
                        0.dp
                    }
                )
                .background(getTokens().surfaces.light, shape = RoundedCornerShape(4.dp))
                .border(
                    1.dp,
                    getTokens().borders.divider,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(24.dp)
                .fillMaxWidth()
        ) {
            Column {
                // Tapping the row always calls onWhichCategoriesClicked first. An impression
                // follows only when the experiment's area is APPLICABLE_CATEGORIES.
                Row(
                    Modifier.clickable {
                        onWhichCategoriesClicked()
                        if (experiment?.area == OfferedProductsResponse.OfferedProducts.Experiment.Area.APPLICABLE_CATEGORIES) {
                            onTriggerExperimentImpression()
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(DrawableIds.olx_ic_basket),
                        contentDescription = null,
                        Modifier.size(16.dp),
                        tint = getTokens().icons.primary
                    )
                    Spacer(Modifier.size(8.dp))
                    // The unit price value is supplied as the format argument of the categories
                    // string.
                    Text(
                        text = stringResource(
                            StringResources.multipay_variants_packages_categories,
                            product.price.unitPrice.value
                        ),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Start,
                        style = OlxTypography.link.copy(color = getTokens().text.primary),
                    )
                }
                Spacer(modifier = Modifier.size(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = product.price.value,
                        textAlign = TextAlign.Start,
                        style = HeadingStyles.heading3.copy(color = getTokens().text.primary).emphasized()
                    )
                    Spacer(Modifier.size(8.dp))
                    // The original price, when present, is drawn beside the current price with a
                    // line through it in the discounted colour.
                    priceDiscounted?.let {
                        Text(
                            text = it,
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.Start,
                            style = OlxTypography.body.copy(color = getTokens().text.discounted)
                        )
                    }
                }
                Row {
                    // The unit price appears both as the format argument and as the highlight
                    // target, so its occurrence inside the formatted sentence is styled
                    // differently from the surrounding text.
                    Text(
                        text = highlightedAnnotatedString(
                            stringResource(
                                StringResources.multipay_variants_unit_price,
                                product.price.unitPrice.value
                            ),
                            highlights = listOf(product.price.unitPrice.value)
                        ),
                        textAlign = TextAlign.Start,
                        style = OlxTypography.bodySmall.copy(color = getTokens().text.secondary)
                    )
                }

                val productNote = product
                    .note
                // Only notes of type OMNIBUS are displayed. A null note or any other type adds no
                // row and no extra spacing.
                if (productNote?.type == OfferedProductsResponse.OfferedProducts.OfferedProduct.Note.Type.OMNIBUS) {
                    Spacer(Modifier.size(4.dp))
                    Row {
                        Text(
                            text = productNote.text,
                            textAlign = TextAlign.Start,
                            style = OlxTypography.note.copy(color = getTokens().text.secondary)
                        )
                    }
                }
                Spacer(Modifier.size(16.dp))
                Row {
                    // Uppercasing with Locale.ROOT keeps the result independent of the device
                    // locale, avoiding locale-specific case mappings such as the Turkish dotted
                    // and dotless i.
                    Text(
                        text = stringResource(StringResources.multipay_variants_features_info)
                            .uppercase(Locale.ROOT),
                        textAlign = TextAlign.Start,
                        style = OlxTypography.label.copy(color = getTokens().text.secondary).emphasized()
                    )
                }
                // The location row, and the 16dp spacer before it, appear only when the product
                // has a zone. Tapping it calls onChangeLocationClicked with no impression.
                product
                    .zone
                    ?.let { zone ->
                        Spacer(Modifier.size(16.dp))
                        Row(
                            Modifier.clickable { onChangeLocationClicked() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(DrawableIds.olx_ic_location_basic),
                                contentDescription = null,
                                Modifier.size(16.dp),
                                tint = getTokens().icons.primary
                            )
                            Spacer(Modifier.size(8.dp))
                            Text(
                                text = stringResource(
                                    StringResources.monetization_change_template,
                                    zone.label
                                ),
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.Start,
                                style = OlxTypography.link.copy(color = getTokens().text.primary)
                            )
                        }
                    }
                Spacer(Modifier.size(16.dp))
                // The experiment and impression callback are forwarded so that individual benefit
                // info taps and show-more expansion can react to the BENEFITS area.
                Benefits(
                    benefits = product.benefits,
                    experiment = experiment,
                    onBenefitIconClicked = onBenefitIconClicked,
                    onShowMoreClicked = onShowMoreClicked,
                    onTriggerExperimentImpression = onTriggerExperimentImpression
                )
            }
        }

        // The badge is a sibling of the card inside the outer Box, aligned TopStart with a 24dp
        // start inset to line up with the card's inner padding. Tag types other than DISCOUNT and
        // HIGHLIGHT produce no badge, although the 12dp offset above the card is still applied.
        if (tag != null) {
            when (tag.type) {
                OfferedProductsResponse.OfferedProducts.OfferedProduct.ProductTag.Type.DISCOUNT -> {
                    OlxTagDiscount(
                        text = tag.text,
                        Modifier
                            .padding(start = 24.dp)
                            .align(Alignment.TopStart)
                    )
                }

                OfferedProductsResponse.OfferedProducts.OfferedProduct.ProductTag.Type.HIGHLIGHT -> {
                    OlxTagHighlight(
                        text = tag.text,
                        Modifier
                            .padding(start = 24.dp)
                            .align(Alignment.TopStart)
                    )
                }

                else -> { /* nothing to render */
                }
            }
        }
    }
}

/**
 * Separator between segments. The 12dp vertical padding around the 16dp line gives 12 + 16 + 12 =
 * 40dp, matching the 40dp segment buttons. The subtle background equals an unselected segment's
 * colour, so the strip blends into the bar.
 */
@Composable
fun SegmentedItemDivider() {
    Box(modifier = Modifier.background(getTokens().surfaces.subtle).padding(vertical = 12.dp)) {
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(16.dp),
            color = getTokens().borders.divider
        )
    }
}

/**
 * Horizontal segmented control in which every item gets an equal share of the width through
 * weight(1f). Selection is purely driven by selectedIndex, and a tap only reports its index.
 */
@Composable
fun SegmentedRadioGroup(
    modifier: Modifier = Modifier,
    items: List<String> = emptyList(),
    isDisabled: Boolean = false,
    cornerRadius: Dp = 4.dp,
    selectedIndex: Int = 0,
    onItemSelection: (Int) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A divider is placed before every item except the first, so three items get two dividers.
        items.forEachIndexed { index, item ->
            if (index != 0) SegmentedItemDivider()

            val isSelected = selectedIndex == index
            // All elevations are zero so the buttons render flat and the segments read as one
            // continuous bar.
            Button(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                onClick = {
                    onItemSelection(index)
                },
                enabled = !isDisabled,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                shape = if (index == 0) {
                    // Corner radii are ordered topStart, topEnd, bottomEnd, bottomStart. The first
                    // segment rounds only its left corners and the last only its right ones; with
                    // three items the middle one is square. A single item matches the first
                    // branch, so only its left corners are rounded.
                    RoundedCornerShape(cornerRadius, 0.dp, 0.dp, cornerRadius)
                } else if (index == items.lastIndex) {
                    RoundedCornerShape(0.dp, cornerRadius, cornerRadius, 0.dp)
                } else {
                    RoundedCornerShape(0.dp)
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isSelected) getTokens().surfaces.dark else getTokens().surfaces.subtle
                )
            ) {
                // A selected segment uses the light surface colour for text over the dark
                // background. Long labels are cut to one line with an ellipsis.
                Text(
                    text = item,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = OlxTypography.bodySmall.copy(
                        color = if (isSelected) getTokens().surfaces.light else getTokens().surfaces.medium
                    ).emphasized()
                )
            }
        }
    }
}

/**
 * One benefit line: a tick icon, the title and an optional info icon, followed by a 16dp gap that
 * also applies after the last benefit.
 */
@Composable
fun Benefit(
    benefit: OfferedProductsResponse.OfferedProducts.OfferedProduct.Benefit,
    experiment: OfferedProductsResponse.OfferedProducts.Experiment?,
    onBenefitIconClicked: (String) -> Unit,
    onTriggerExperimentImpression: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.olx_ic_tick_thin_white),
            contentDescription = null,
            Modifier.size(24.dp),
            tint = getTokens().icons.success
        )
        Spacer(Modifier.size(8.dp))
        // weight(1f, fill = false) lets the title use the remaining width without stretching, so a
        // short title keeps the info icon next to it. A long title wraps instead of pushing the
        // icon out.
        Text(
            benefit.title,
            Modifier.weight(1f, fill = false),
            textAlign = TextAlign.Start,
            style = OlxTypography.body.copy(color = getTokens().text.body),
        )
        Spacer(Modifier.size(8.dp))
        // Benefits with FeatureType.UNKNOWN get no info icon and so cannot trigger
        // onBenefitIconClicked.
        if (benefit.featureType != FeatureType.UNKNOWN) {
            Icon(
                imageVector = ImageVector.vectorResource(IconResources.olx_ic_more_info),
                contentDescription = null,
                Modifier
                    .size(24.dp)
                    .clickable {
                        // The benefit's code is reported first. An impression follows only when
                        // the experiment's area is BENEFITS.
                        onBenefitIconClicked(benefit.code)
                        if (experiment?.area == OfferedProductsResponse.OfferedProducts.Experiment.Area.BENEFITS) {
                            onTriggerExperimentImpression()
                        }
                    },
                getTokens().icons.info
            )
        }
    }
    Spacer(Modifier.size(16.dp))
}

/**
 * Shows basic benefits always and the rest on demand. The expanded flag is remembered here, so it
 * resets whenever this composable leaves the composition.
 */
@Composable
fun Benefits(
    benefits: List<OfferedProductsResponse.OfferedProducts.OfferedProduct.Benefit>,
    experiment: OfferedProductsResponse.OfferedProducts.Experiment?,
    onBenefitIconClicked: (String) -> Unit,
    onShowMoreClicked: () -> Unit,
    onTriggerExperimentImpression: () -> Unit,
) {
    // partition keeps the original order within each side. For five benefits with three basic,
    // three are always shown and two only after expanding.
    val (basic, plus) = benefits.partition { it.isBasic }
    val noPlus = plus.isEmpty()
    var expanded by remember { mutableStateOf(false) }
    val buttonText = if (expanded) {
        stringResource(StringResources.multipay_variants_show_less)
    } else {
        stringResource(StringResources.multipay_variants_show_more)
    }
    // animateContentSize animates the height change when the extra benefits are added or removed.
    Column(
        Modifier.animateContentSize()
    ) {
        basic.forEach {
            Benefit(it, experiment, onBenefitIconClicked, onTriggerExperimentImpression)
        }

        if (expanded) {
            plus.forEach {
                Benefit(it, experiment, onBenefitIconClicked, onTriggerExperimentImpression)
            }
        }
    }
    // With no non-basic benefits there is nothing to expand, so the toggle button is omitted
    // entirely.
    if (!noPlus) {
        // Crossfade is keyed on the label text, so switching between show more and show less fades
        // the button.
        Crossfade(targetState = buttonText, Modifier) {
            OlxButtons.tertiaryButton(
                text = it,
                onClick = {
                    expanded = !expanded
                    if (expanded) {
                        // onShowMoreClicked fires only on expanding; collapsing reports nothing.
                        onShowMoreClicked()
                    }
                },
            )
        }
    }
}

/**
 * Horizontally scrolling list of capacity labels. Each item reports its own index when tapped.
 */
@Composable
fun Capacities(
    capacities: List<OfferedProductsToRender.CapacityToRender>,
    selectedCapacityIndex: Int,
    onCapacityChanged: (Int) -> Unit,
) {
    Column {
        val listState = rememberLazyListState()
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            itemsIndexed(capacities) { index, item ->
                Box(
                    Modifier.clickable {
                        onCapacityChanged(index)
                    }
                ) {
                    Text(text = item.formatted, style = OlxTypography.body)
                }
            }
        }
        // Keyed on a constant, this effect runs once when the composable enters composition. It
        // scrolls the initially selected capacity into view, and later changes to
        // selectedCapacityIndex do not scroll the list again.
        LaunchedEffect(key1 = true) {
            listState.scrollToItem(selectedCapacityIndex)
        }
    }
}

/**
 * Alert-styled box shown when the chosen capacity has no offer in the selected group. It lists the
 * capacities that do, and offers one suggested capacity.
 */
@Composable
fun OfferUnavailable(
    capacity: OfferedProductsToRender.CapacityToRender,
    availableCapacities: List<Int>,
    onPickSuggestion: () -> Unit,
    capacityCount: Int,
) {
    // The spacer sits outside the clipped box, so it separates the notice from the selector above
    // without taking the alert background.
    Spacer(modifier = Modifier.size(16.dp))
    Box(
        Modifier
            .clip(shape = RoundedCornerShape(4.dp))
            .background(getTokens().alerts.container)
            .padding(24.dp)
    ) {
        Column {
            Text(
                stringResource(
                    StringResources.multipay_variants_suggestion_title,
                    capacity.formatted
                ),
                textAlign = TextAlign.Start,
                style = HeadingStyles.heading3.copy(color = getTokens().text.primary).emphasized()
            )
            Spacer(Modifier.size(24.dp))
            // Available capacities are joined with a comma and space. For example, a list of 5, 10
            // and 20 becomes "5, 10, 20" inside the subtitle.
            Text(
                stringResource(
                    StringResources.multipay_variants_suggestion_subtitle,
                    availableCapacities.joinToString(", ")
                ),
                textAlign = TextAlign.Start,
                style = OlxTypography.body.copy(color = getTokens().text.primary)
            )
            Spacer(Modifier.size(24.dp))
            // The button uses the alert container colour so it blends with the box. capacityCount
            // fills the CTA text, while onPickSuggestion decides what the tap does.
            OlxButtons.secondaryButtonWithLeadingContent(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    StringResources.multipay_variants_suggestion_cta,
                    capacityCount
                ),
                containerColor = getTokens().alerts.container,
                variant = ButtonVariant.BIG,
                onClick = onPickSuggestion
            )
        }
    }
}
