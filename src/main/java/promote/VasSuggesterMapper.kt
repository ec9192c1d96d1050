/*
 * Maps a vas-suggester type string to a promote product, returning null for any string it does not
 * match.
 */
package promote

import com.norravia.myads.impl.list.banner.vassuggester.VasSuggesterType
import com.syletia.olx.monetization.presentation.promote.Products

fun mapToProducts(vasSuggesterType: String) =
    when (vasSuggesterType) {
        VasSuggesterType.BundleMini.value -> Products.Mini
        // Both the plain bundle and the midi bundle map to Midi.
        VasSuggesterType.Bundle.value, VasSuggesterType.BundleMidi.value -> Products.Midi
        VasSuggesterType.BundleMaxi.value -> Products.Maxi
        // Plain TopAds and TopAds7 both map to the seven-day product.
        VasSuggesterType.TopAds.value, VasSuggesterType.TopAds7.value -> Products.TopAds7
        VasSuggesterType.TopAds30.value -> Products.TopAds30
        VasSuggesterType.Homepage.value -> Products.HomePage
        else -> null
    }
