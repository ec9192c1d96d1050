/*
 * Extension properties and setters that keep derived label strings for an Ad in its cache map, one
 * key per label. Each getter reads the same string key that its matching setter writes, so a label
 * is only present after something has called that setter. Only priceValue is computed on each
 * read: it comes from the ad's params rather than the cache.
 */
package app.ads

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.PriceValueParam

/**
 * A missing key reads as null; a non-null value that is not a String would make the cast throw.
 */
val Ad.conditionLabel: String? get() = this.cache["conditionLabel"] as String?
val Ad.formattedPriceLabel: String? get() = this.cache["formattedPriceLabel"] as String?
val Ad.formattedSalaryLabel: String? get() = this.cache["formattedSalaryLabel"] as String?
val Ad.priceValue: String? get() = (params.firstOrNull { it.key == "price" }?.valueParam as? PriceValueParam)?.amount?.toString()
val Ad.previousPriceLabel: String? get() = this.cache["previousPriceLabel"] as String?
val Ad.priceLabel: String? get() = this.cache["priceLabel"] as String?
val Ad.priceListingLabel: String? get() = this.cache["priceListingLabel"] as String?
val Ad.salaryArranged: String? get() = this.cache["salaryArranged"] as String?
val Ad.salaryLabel: String? get() = this.cache["salaryLabel"] as String?
val Ad.salaryLabelSuffix: String? get() = this.cache["salaryLabelSuffix"] as String?

fun Ad.setConditionLabel(label: String?) {
    // Passing null is allowed, and the matching getter then reads null.
    this.cache["conditionLabel"] = label
}

fun Ad.setFormattedPriceLabel(label: String?) {
    this.cache["formattedPriceLabel"] = label
}

fun Ad.setFormattedSalaryLabel(label: String?) {
    this.cache["formattedSalaryLabel"] = label
}

fun Ad.setPreviousPriceLabel(label: String?) {
    this.cache["previousPriceLabel"] = label
}

fun Ad.setPriceLabel(label: String?) {
    this.cache["priceLabel"] = label
}

fun Ad.setPriceListingLabel(label: String?) {
    this.cache["priceListingLabel"] = label
}

fun Ad.setSalaryArranged(label: String?) {
    this.cache["salaryArranged"] = label
}

fun Ad.setSalaryLabel(label: String?) {
    this.cache["salaryLabel"] = label
}

fun Ad.setSalaryLabelSuffix(label: String?) {
    this.cache["salaryLabelSuffix"] = label
}
