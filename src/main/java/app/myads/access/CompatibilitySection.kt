package app.myads.access

import com.norravia.common.core.Country

/**
 * The categories (ids as strings) where each market shows the premium banner carousel. The code
 * names no market or category for it, so no market has any.
 */
object CompatibilitySection {
    fun supportedCategories(): Map<Country, List<String>> = emptyMap()
}
