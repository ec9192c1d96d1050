/*
 * Holds one ad's export data, exposing its price fields only through a derived attribute map.
 */
package export

data class ExportAd(
        val id : Int,
        val title : String,
        val description : String,
        val externalId : String?,
        val photos : List<String>?,
        private val price: String?,
        private val priceType: String?,
        private val currency: String?,
        val daysToExpire: Int,
        val reposting: Boolean
) {
    /**
     * Rebuilt on every read; price fills both the price and value keys, and null values stay as
     * entries.
     */
    val attributes: Map<String, String?>
        get() = mapOf(
            "price" to price,
            "value" to price,
            "currency" to currency,
            "type" to priceType
        )
}
