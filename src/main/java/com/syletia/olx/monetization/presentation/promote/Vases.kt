/*
 * Turns the view model's ListItem rows into a scrolling Compose list, with the continue and skip
 * buttons fixed below it. Every product row, whether a bundle or a group's current single
 * promotion, is drawn by ProductRow. ProductRow draws the checkbox, the title, the prices and the
 * info link, and it reports price impressions. Callers pass only the lines shown under the title.
 * Row taps go through one lambda, so each click is tracked before the selection listener hears of
 * it.
 */
package com.syletia.olx.monetization.presentation.promote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syletia.olx.monetization.domain.model.Vases
import com.syletia.olx.monetization.domain.model.format
import items.ListItem
import java.util.Locale

/*
 * The promote screen's content (VasesContent), written from its caller, VasesFragment: the view model's
 * rows (headings, bundles with what they include, groups of single promotions, other products), each
 * product with its price and, where it has one, an info link; the continue button (its text says the
 * total) and, when the flow can be skipped, the skip button. The bundle experiment's variant is taken
 * but all variants are drawn alike (the variants' designs are not in the code).
 */
@Composable
fun VasesContent(
    listOfProducts: List<ListItem>,
    title: String,
    subTitle: String,
    showSkipButton: Boolean,
    locale: Locale,
    onSelectionChangeListener: (Vases.Product2) -> Unit,
    onInfoIconClicked: (Vases.Product2, Vases.Product2.Bundle2.Feature2?) -> Unit,
    onContinueClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    trackProductPriceImpression: (Vases.Product2) -> Unit,
    trackProductsShown: () -> Unit,
    trackProductsClick: () -> Unit,
    bundleExperimentVariant: BundleExperimentVariant,
) {
    // Keyed on Unit, so the shown event fires once when the content enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) { trackProductsShown() }
    // Wraps selection so that each row tap records the click first and then tells the listener;
    // ProductRow gets this lambda instead of onSelectionChangeListener.
    val select: (Vases.Product2) -> Unit = {
        trackProductsClick()
        onSelectionChangeListener(it)
    }
    Column(Modifier.fillMaxSize()) {
        // Weight 1f gives the list only the height left after the buttons are measured, so the
        // buttons stay at the bottom however many rows there are.
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // Rows are matched by type: bundles and groups become ProductRow, while headings,
            // subtitles and sections are plain text; string resources are resolved here during
            // composition.
            items(listOfProducts) { item ->
                when (item) {
                    is ListItem.Title -> Heading(item.text)
                    is ListItem.TitleRes -> Heading(stringResource(item.text))
                    is ListItem.SubtitleRes -> Text(stringResource(item.text), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                    is ListItem.BundleItem -> ProductRow(item.product, item.isSelected, locale, select, onInfoIconClicked, trackProductPriceImpression) {
                        // Each feature with an explanation opens the info for that bundle and that
                        // feature, and any other feature is plain text; group rows pass no
                        // details, so they show only the title.
                        item.product.features.forEach { feature ->
                            Text(
                                feature.title,
                                Modifier.padding(start = 8.dp).let { m -> if (feature.hasExplanation) m.clickable { onInfoIconClicked(item.product, feature) } else m },
                                fontSize = 13.sp,
                            )
                        }
                    }
                    is ListItem.GroupItem -> ProductRow(item.group.current, item.isSelected, locale, select, onInfoIconClicked, trackProductPriceImpression) {}
                    is ListItem.SectionItem -> Text(item.extra.title, Modifier.padding(16.dp))
                }
            }
        }
        // Continue is always shown; title is used as its label, not as a screen heading.
        Button(onClick = onContinueClicked, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { Text(title) }
        // Skip appears only when showSkipButton is true, and it is labelled with subTitle.
        if (showSkipButton) {
            TextButton(onClick = onSkipClicked, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { Text(subTitle) }
        }
    }
}

@Composable
private fun Heading(text: String) {
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

/**
 * A selectable product row. The whole row is the tap target that calls onSelect, and details() is
 * drawn under the title.
 */
@Composable
internal fun ProductRow(
    product: Vases.Product2,
    selected: Boolean,
    locale: Locale,
    onSelect: (Vases.Product2) -> Unit,
    onInfo: (Vases.Product2, Vases.Product2.Bundle2.Feature2?) -> Unit,
    trackPriceImpression: (Vases.Product2) -> Unit,
    details: @Composable () -> Unit,
) {
    // Keyed on product.id, so the impression is sent when the row first composes and again if the
    // row shows another product; a row that leaves the list and composes again reports again.
    LaunchedEffect(product.id) { trackPriceImpression(product) }
    Row(
        Modifier.fillMaxWidth().clickable { onSelect(product) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onCheckedChange null the checkbox only shows selected and takes no taps, so a tap
        // anywhere on the row goes to the row's clickable.
        Checkbox(checked = selected, onCheckedChange = null)
        Column(Modifier.weight(1f).padding(start = 8.dp)) {
            Text(product.title, fontWeight = FontWeight.Bold)
            details()
        }
        Column(horizontalAlignment = Alignment.End) {
            // When there is a discount, the default price is shown first in small text, and the
            // main price is the discount. For example, default 10 with discount 7 shows 10 over 7,
            // and with no discount only 10 is shown.
            product.discount?.let { Text(product.defaultDiscount.format(locale), fontSize = 12.sp) }
            Text((product.discount ?: product.defaultDiscount).format(locale))
            // Only single products with an explanation get this link, and it reports no feature
            // (null); bundles reach their info through their feature lines.
            if (product is Vases.Product2.SingleProduct && product.explanation != null) {
                Text("i", Modifier.clickable { onInfo(product, null) }.padding(4.dp))
            }
        }
    }
}
