package pl.velvolin.fragments.postad

import androidx.lifecycle.ViewModel

/**
 * The catalogue model the ad is filed under (PostAdClickTracking and PreviewPageViewTracker send its two values), written
 * from their calls. Nothing names what they hold (the catalogue model picked on the form, CatalogsViewModel, is another
 * thing), so both stay null and nothing is sent for them.
 */
internal class CatalogViewModel : ViewModel() {
    var primaryCatalogValue: String? = null
    var secondaryCatalogValue: String? = null
}
