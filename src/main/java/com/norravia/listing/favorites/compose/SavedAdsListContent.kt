/*
 * Hosts the saved-ads list and wires ad taps to the ad details screen and lister taps to the
 * employer screen. Tapping an ad first has the view model sync its current ads, then starts the
 * details screen for a result. When that screen returns an adId extra, the view model scrolls the
 * list to that ad. The launcher is remembered so the result callback survives recomposition.
 */
package com.norravia.listing.favorites.compose

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.paging.PagingData

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.favorites.search.ObservedAdsViewModel

import kotlinx.coroutines.flow.Flow

import app.navigation.IntentFactory

@Composable
fun SavedAdsListContent(
    observedAdsViewModel: ObservedAdsViewModel,
    pagingFlow: Flow<PagingData<Ad>>? = null,
    onNavigateToEmployerScreen: (storeName: String?, profileUrl: String?) -> Unit
) {
    val context = LocalContext.current

    val adDetailsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            onAdIdResult(observedAdsViewModel, result)
        }
    )

    // Lister taps pass the ad user's name and id as the two employer-screen arguments, and the
    // second lambda argument is ignored.
    SavedAdsListScreen(
        viewModel = observedAdsViewModel,
        onAdClick = { ad ->
            openAd(observedAdsViewModel, adDetailsLauncher, context, ad)
        },
        onListerClick = { ad, _ -> onNavigateToEmployerScreen(ad.user.name, ad.user.id) }
    )
}

/**
 * A result with no data or no adId extra is ignored, whatever its result code.
 */
private fun onAdIdResult(observedAdsViewModel: ObservedAdsViewModel, result: ActivityResult) {
    result.data?.getStringExtra("adId")?.let { adId ->
        observedAdsViewModel.scrollToAd(adId = adId)
    }
}

private fun openAd(
    observedAdsViewModel: ObservedAdsViewModel,
    adDetailsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    ad: Ad,
) {
    // Sync runs before the intent is built, and building it reads pagingDataAlt and pagingData
    // from the same view model. position is the size of the pagingData list at launch time.
    observedAdsViewModel.syncCurrentAds()
    adDetailsLauncher.launch(
        IntentFactory.createAdDetailsIntent(
            context = context,
            adId = ad.id,
            userAdsUuid = observedAdsViewModel.pagingDataAlt.value,
            position = observedAdsViewModel.pagingData.value.size
        )
    )
}
