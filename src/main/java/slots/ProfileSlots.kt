package slots

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Places on the user profile overview that another feature fills: one above the header, one below
 * the business sections (written from the overview's calls).
 */
interface ProfileSlots {
    @Composable
    fun topSlot(modifier: Modifier)

    @Composable
    fun bottomSlot(modifier: Modifier)
}
