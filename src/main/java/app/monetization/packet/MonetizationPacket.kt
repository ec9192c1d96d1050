package app.monetization.packet

/**
 * A packet sold in a paid category (the subcategories list's rows): its [descriptions] are the
 * categories it covers, each with its subcategories as (id, label) pairs; a regional-pricing packet
 * is priced per zone.
 */
data class MonetizationPacket(
    val id: String,
    val label: String,
    val descriptions: List<Description>,
    val megaPacketId: String?,
    val isRegionalPricing: Boolean,
) {
    data class Description(val id: Int, val label: String, val children: List<Pair<Int, String>>?)
}
