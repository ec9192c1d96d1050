package com.syletia.olx.monetization.presentation.promote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syletia.olx.monetization.domain.model.Vases
import com.syletia.olx.monetization.domain.model.format
import vaslist.VasListItem
import java.util.Locale

/*
 * The VAS list's rows (vaslist.VasListItem), written from their callers (DividerItem, HeaderItem, LocaleItem,
 * OptionItem, ProductItem, VariantItem). Products are drawn by the promote screen's ProductRow; the bundle
 * experiment's variant is taken but all variants are drawn alike, as in VasesContent.
 */

@Composable
fun VasBadgeItem(modifier: Modifier, item: VasListItem.VasBadge) {
    Text(item.text, modifier, fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun renderBundleItem(modifier: Modifier, locale: Locale, item: VasListItem.VasItem, selected: Boolean) {
    Box(modifier) { ProductRow(item.product, selected, locale, {}, { _, _ -> }, {}) { Features(item.product) {} } }
}

@Composable
fun VasInfoItem(modifier: Modifier, locale: Locale, item: VasListItem.VasInfo) {
    Row(modifier.fillMaxWidth()) {
        Text(item.text, Modifier.weight(1f))
        Text(item.amount.format(locale))
    }
}

@Composable
fun VasPriceItem(modifier: Modifier, item: VasListItem.VasPrice) {
    Row(modifier.fillMaxWidth()) {
        Text(item.text, Modifier.weight(1f))
        Text(item.price, fontWeight = FontWeight.Bold)
    }
}

/** onSelect is told once the row shows its product; onAction is its info tap. */
@Composable
fun VasCategoryItem(
    modifier: Modifier,
    locale: Locale,
    item: VasListItem.VasCategory,
    selected: Boolean,
    onClick: (Vases.Product2) -> Unit,
    onAction: (Vases.Product2) -> Unit,
    onSelect: (Vases.Product2) -> Unit,
) {
    Box(modifier) { ProductRow(item.category.product, selected, locale, onClick, { product, _ -> onAction(product) }, onSelect) {} }
}

/** A feature with an explanation is tapped for the bundle's info (onAction with no category). */
@Composable
fun renderPromotedItem(
    modifier: Modifier,
    locale: Locale,
    item: VasListItem.VasBundleSection,
    selected: Boolean,
    onClick: (Vases.Product2) -> Unit,
    onAction: (Vases.Product2, VasCategory?) -> Unit,
) {
    Box(modifier) {
        ProductRow(item.product, selected, locale, onClick, { product, _ -> onAction(product, null) }, {}) {
            Features(item.product) { onAction(item.product, null) }
        }
    }
}

@Composable
fun VasOptionItem(
    modifier: Modifier,
    locale: Locale,
    item: VasListItem.VasBundleSection,
    selected: Boolean,
    onClick: (Vases.Product2) -> Unit,
    onAction: (Vases.Product2, VasCategory?) -> Unit,
    variant: BundleExperimentVariant,
) {
    renderPromotedItem(modifier, locale, item, selected, onClick, onAction)
}

@Composable
private fun Features(bundle: Vases.Product2.Bundle2, onInfo: () -> Unit) {
    bundle.features.forEach { feature ->
        Text(
            feature.title,
            Modifier.padding(start = 8.dp).let { if (feature.hasExplanation) it.clickable(onClick = onInfo) else it },
            fontSize = 13.sp,
        )
    }
}
