/*
 * Composable bottom bar that shows the partner logo with a flag for whether the fragment's ad
 * status counts as active, and sends button clicks back to the fragment.
 */
package pl.velvolin.app.ad.fragment

import androidx.compose.runtime.Composable
import app.ads.AdStatusChecker
import unnamed.adBottomBar

class BottomBarContent(private val partnerLogo: String, private val fragment: AdFragment) {
    @Composable
    fun Content() {
        val adStatus = AdStatusChecker.isActive(fragment.adStatus)
        adBottomBar(partnerLogo, adStatus) { onBottomBarButtonClick(fragment) }
    }
    
    private fun onBottomBarButtonClick(fragment: AdFragment) {
        fragment.handlePartnerBottomBarClick()
    }
}
