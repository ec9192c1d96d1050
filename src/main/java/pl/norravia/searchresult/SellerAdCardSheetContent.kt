/*
 * Composable lambda that shows the seller ad card bottom sheet, driven by the fragment's
 * sellerAdCardExperimentViewModel.
 */
package pl.norravia.searchresult

import androidx.compose.runtime.Composable
import com.norravia.listing.selleradcard.compose.SellerAdCardExperimentBottomSheet

internal class SellerAdCardSheetContent(
    private val fragment: SearchResultFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The view model is read from the fragment each time this runs.
        SellerAdCardExperimentBottomSheet(viewModel = fragment.sellerAdCardExperimentViewModel)
    }
}
