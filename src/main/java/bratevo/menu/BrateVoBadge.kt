/*
 * Menu badge holding literal text, an optional string resource and a color that defaults to
 * yellow.
 */
package bratevo.menu

import androidx.annotation.StringRes
import com.norravia.bratevo.impl.domain.model.BrateVoBadgeColorType

data class BrateVoBadge(
    val text: String,
    @StringRes val textRes: Int? = null,
    val color: BrateVoBadgeColorType = BrateVoBadgeColorType.YELLOW
)
