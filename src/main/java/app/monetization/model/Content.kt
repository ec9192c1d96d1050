/*
 * Display model for one package, with labels already formatted as strings, remaining days and slot
 * counts, and status flags.
 */
package app.monetization.model

import com.syletia.olx.monetization.data.model.VariantType

    /**
     * The lists are star-projected, so their element type is not fixed by this class.
     */
    data class Content(
        val name: String,
        val packageType: VariantType,
        val packageTypeLabel: String,
        val categoryPaths: String,
        val descriptions: List<*>,
        val rootCategoryId: Int,
        val expireAtLabel: String,
        val daysLeft: Int,
        val adSlotsTotal: Int,
        val adSlotsLeft: Int,
        val isActive: Boolean,
        val isExpired: Boolean,
        val isUsed: Boolean,
        val locationName: String?,
        val actions: List<*>?,
)
