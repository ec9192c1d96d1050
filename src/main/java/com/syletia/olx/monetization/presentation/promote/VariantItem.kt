/*
 * Renders a bundle section in one of two layouts chosen by the experiment variant, both with 16dp
 * horizontal padding and followed by a 16dp gap. The click and action callbacks reach either
 * layout unchanged.
 */
package com.syletia.olx.monetization.presentation.promote

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syletia.olx.monetization.domain.model.Vases
import vaslist.VasListItem
import java.util.Locale

class VariantItem(
    private val variant: BundleExperimentVariant,
    private val locale: Locale,
    private val item: VasListItem,
    private val selectedIndex: Int?,
    private val onClick: (Vases.Product2) -> Unit,
    private val onAction: (Vases.Product2, VasCategory?) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // CONTROL uses the promoted layout; every other variant uses the option layout, which also
        // receives the variant itself.
        if (variant == BundleExperimentVariant.CONTROL) {
            // Both branches require item to be a VasBundleSection, or the cast throws, and treat
            // any non-null selectedIndex, including 0, as selected.
            renderPromotedItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                locale = locale,
                item = item as VasListItem.VasBundleSection,
                selected = selectedIndex != null,
                onClick = onClick,
                onAction = onAction,
            )
        } else {
            VasOptionItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                locale = locale,
                item = item as VasListItem.VasBundleSection,
                selected = selectedIndex != null,
                onClick = onClick,
                onAction = onAction,
                variant = variant,
            )
        }

        Spacer(modifier = Modifier.size(16.dp))
    }
}
