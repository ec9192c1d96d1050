/*
 * Display data for one ad row; imageUrl and message may be null.
 */
package bulkactions

data class BulkAdActionErrorListEntry(
    val title: String,
    val price: String,
    val currency: String,
    val imageUrl: String?,
    val message: String?
)
