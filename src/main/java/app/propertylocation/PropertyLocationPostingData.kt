/*
 * Holds the identifiers and edit flag for a property location posting.
 */
package app.propertylocation

data class PropertyLocationPostingData(
    val adId: String,
    val categoryId: String,
    val postingId: String,
    val isEditing: Boolean,
)
