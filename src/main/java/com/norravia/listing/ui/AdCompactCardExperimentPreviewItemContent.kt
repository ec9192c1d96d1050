/*
 * Renders one preview grid cell per BtrResult by passing fixed sample ad data to
 * AdCompactCardExperiment. The class only holds the item list, and renderItem, an extension on
 * LazyGridItemScope, reads the entry at the given index.
 */
package com.norravia.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.design.core.compose.getTokens
import params.KeyParams
import sample.PreviewData

private class AdCompactCardExperimentPreviewItemContent(
    private val items: List<@JvmSuppressWildcards BtrResult>
) {

    @Composable
    fun LazyGridItemScope.renderItem(
        index: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        // Only three arguments depend on the entry. The title starts with the entry's string form,
        // isPro is false just for BtrResult.NONE, and btrResult is the entry itself; everything
        // else is a constant, with a discounted price.
        AdCompactCardExperiment(
            backgroundColor = getTokens().colors.background,
            title = "$item: Samsung Galaxy S22 with the latest Android OS and a very long ad title to test",
            price = "900$",
            oldPrice = "1000$",
            parameters = mapOf(
                "enginesize" to KeyParams("enginesize", "Engine Size", "1 596 cm³"),
                "transmission" to KeyParams("transmission", "Transmission", "Automatic"),
                "petrol" to KeyParams("petrol", "Petrol", "Diesel"),
                "milage" to KeyParams("milage", "Mileage", "1 000 000 km"),
                "year" to KeyParams("year", "Year", "1994"),
            ),
            condition = "Brand New",
            warranty = "Warranty 6 months",
            datePosted = "Feb 3, 2022",
            location = "Pasig City",
            isDiscounted = true,
            isPro = item != BtrResult.NONE,
            btrResult = item,
            labels = PreviewData.labels(),
            onSaveTapped = {},
            buttonContent = null,
        )
    }
}
