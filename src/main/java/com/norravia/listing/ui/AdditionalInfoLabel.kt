/*
 * Renders a listing's extra attributes as a two-column grid of labels, each with a small icon
 * picked from its key. AdditionalInfoLabel turns the key/value map into icon/label pairs through
 * mapToIcon, merges values that resolve to the same icon, sorts them and hands each pair to
 * InfoLabel. mapToIcon tries the car, real-estate and fashion matchers in that order and stops at
 * the first hit, so one key never gets two icons.
 */
package com.norravia.listing.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.components.FlowVerticalGrid
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * The regex matchers are built lazily on first use and are applied with containsMatchIn, so a
 * match anywhere in the key counts, as with "mileage" inside "car_mileage".
 */
private val mileageRegex by lazy {
    Regex("mil(e)?age|rulaj_pana")
}

private val petrolRegex by lazy {
    Regex("petrol|fuel")
}

private val carModelRegex by lazy {
    Regex("model|car|body")
}

private val transmissionRegex by lazy {
    Regex("transmission|gearbox")
}

private val realEstateRegex by lazy {
    Regex("floor|furniture|room|rent")
}

@Composable
fun AdditionalInfoLabel(
    modifier: Modifier = Modifier,
    additionalParams: Map<String, String> = mapOf(),
) {
    // Values sharing the same icon are joined into one label
    val remembered = remember(additionalParams) {
        // Keys with no icon all map to 0, so they merge too: {"a":"x","b":"y"} becomes one pair
        // (0, "x - y"). groupBy keeps first-seen order and sortedBy is stable, so labels of equal
        // length stay in map order while shorter labels come first.
        additionalParams
            .map {
                it.key.mapToIcon() to it.value
            }
            .groupBy({ it.first }, { it.second })
            .mapValues { it.value.joinToString(" - ") }
            .toList()
            .sortedBy { it.second.length }
    }

    // Two columns are fixed, and each label gets 4dp of vertical padding.
    FlowVerticalGrid(
        modifier = modifier,
        columns = 2,
        content = {
            remembered.forEach {
                InfoLabel(
                    modifier = Modifier.padding(vertical = 4.dp),
                    icon = it.first,
                    label = it.second,
                )
            }
        },
    )
}

@Composable
private fun InfoLabel(
    modifier: Modifier = Modifier,
    icon: Int,
    label: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An icon of 0 marks an unmatched key, so the label is drawn as text alone.
        icon
            .takeIf { it != 0 }
            ?.let {
                Icon(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(14.dp),
                    painter = painterResource(icon),
                    tint = getTokens().iconColors.secondary,
                    contentDescription = null,
                )
            }
        Text(
            text = label,
            style = OlxTypography.labelStyle.copy(color = getTokens().textColors.primary),
        )
    }
}

// Returns 0 when no icon matches the key
@DrawableRes
fun String.mapToIcon(): Int {
    val s = this

    // Order decides ties. "room_model" contains "model", so the car matcher returns the car icon
    // and the real-estate matcher is never tried.
    s.iconForYearOrEngine()?.let { return@mapToIcon it }
    s.iconForRealEstateKey()?.let { return@mapToIcon it }
    s.iconForFashionKey()?.let { return@mapToIcon it }

    return 0
}

private fun String.iconForYearOrEngine(): Int? =
    when {
        // Branch order matters too: "engine_year" hits "year" first, and "car_mileage" gets the
        // mileage icon because the mileage regex comes before the car-model regex.
        contains("year") -> DrawableIds.olx_ic_cars_year
        contains("engine") -> DrawableIds.olx_ic_cars_enginesize
        transmissionRegex.containsMatchIn(this) -> DrawableIds.olx_ic_cars_transmission
        mileageRegex.containsMatchIn(this) -> DrawableIds.olx_ic_cars_mileage
        petrolRegex.containsMatchIn(this) -> DrawableIds.olx_ic_cars_petrol
        carModelRegex.containsMatchIn(this) -> DrawableIds.olx_ic_cars_thin
        else -> null
    }

private fun String.iconForRealEstateKey(): Int? =
    when {
        realEstateRegex.containsMatchIn(this) -> DrawableIds.olx_ic_realestate_thin
        // These keys are compared whole, because "m" as a substring would match almost any key.
        this == "m" -> DrawableIds.olx_ic_realestate_thin
        this == "price_per_m" -> DrawableIds.olx_ic_realestate_thin
        else -> null
    }

/**
 * These are exact, case-sensitive comparisons: "size" matches, but "shoe_size" falls through to 0.
 */
private fun String.iconForFashionKey(): Int? =
    when (this) {
        "fashionbrand" -> DrawableIds.olx_ic_fashion_brand
        "colorfashion" -> DrawableIds.olx_ic_fashion_color
        "size" -> DrawableIds.olx_ic_fashion_size
        "style" -> DrawableIds.olx_ic_fashion_watchstyle
        "fashionmaterial" -> DrawableIds.olx_ic_fashion_material
        else -> null
    }
