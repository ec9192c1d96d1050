/*
 * Builds the scrolling body of the apply-success page once loading has succeeded, as one column of
 * sections that each appear only when the state calls for them. A top box stacks one of two banner
 * variants with a close icon on its top-end corner. After it come either a CV card or a finished
 * card, then a profile card when a section is present, then recommendations. Every tap is passed
 * to a callback on the actions object. The view keeps no state of its own besides the remembered
 * scroll position.
 */
package applysuccess.views

import actions.ApplySuccessPageActions
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import candidateprofile.ApplySuccessAdHeader
import candidateprofile.ui.CandidateProfileCollectingCard
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.ApplySuccessPageViewModel
import aldelix.AldeLixFinishedCard
import jobs.ApplySuccessPageRecommendedChosen
import candidateprofile.model.LocationDetails as LocationData
import app.drawable.DrawableIds
import applysuccess.ui.sections.ApplySuccessBanner
import applysuccess.ui.sections.ApplySuccessNewBanner
import applysuccess.ui.sections.showRecommendations
import applysuccess.ui.sections.showAldeLix

@Composable
internal fun ApplySuccessPageMainView(
    modifier: Modifier = Modifier,
    uiState: ApplySuccessPageViewModel.UiState.Success,
    temporaryLocation: LocationData,
    searchBarUiState: ApplySuccessPageViewModel.SearchUiState,
    actions: ApplySuccessPageActions,
    favoriteAdIds: State<Set<String>>,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A Box rather than a column lets the close icon overlap the banner instead of following
        // it; the bottom padding separates the banner from the sections below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            // The experiment flag picks the banner variant. Both variants get the same two
            // callbacks, and only the new one also receives isSuccessVisible as questionsSent.
            if (uiState.isApplySuccessPageRedesignExperimentOn) {
                ApplySuccessNewBanner(
                    questionsSent = uiState.isSuccessVisible,
                    continueSearchAction = actions.onContinueSearching,
                    viewMyApplicationsAction = actions.onApplicationsClicked,
                )
            } else {
                ApplySuccessBanner(
                    continueSearchAction = actions.onContinueSearching,
                    viewMyApplicationsAction = actions.onApplicationsClicked,
                )
            }

            // Close button drawn over the banner
            Image(
                painter = painterResource(id = DrawableIds.olx_ic_close_small_thick),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .padding(start = 16.dp, top = 16.dp)
                    .align(Alignment.TopEnd)
                    .clickable { actions.onCancel() },
                colorFilter =
                    ColorFilter.tint(
                        color = tokens.text.primary,
                    ),
            )
        }
        // Order matters: the CV card needs a CV name and an unfinished state, and otherwise the
        // finished card wins. For example, cvName "a.pdf" with finished false shows the CV card,
        // finished true shows the finished card whether or not a CV exists, and no CV with
        // finished false shows neither.
        if (uiState.candidateProfileData?.cvName != null && !uiState.isAldeLixFinished) {
            showAldeLix(
                useNewCard = uiState.isApplySuccessPageRedesignExperimentOn,
            ) {
                // These non-null assertions depend on the null check in the enclosing if
                // condition.
                actions.onViewCV(uiState.candidateProfileData!!.cvName!!)
            }
        } else if (uiState.isAldeLixFinished) {
            AldeLixFinishedCard(onViewMyCpAction = actions.onViewProfile)
        }

        // The card is drawn only when both the profile data and its section are non-null;
        // otherwise let skips it entirely.
        uiState.candidateProfileData?.applySuccessPageSection?.let { section ->
            Card(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = tokens.card.background,
                border = BorderStroke(1.dp, tokens.card.border),
                elevation = 0.dp,
            ) {
                Column {
                    // Non-null here, because the safe-call chain that reached this let only yields
                    // a section when the profile data exists.
                    val ad = uiState.candidateProfileData!!
                    // The location name may be null when the profile has no location details, and
                    // the header receives it as is.
                    ApplySuccessAdHeader(ad.nameSurname, ad.locationDetails?.name)

                    OlxDivider(
                        modifier = Modifier.fillMaxWidth(),
                    )

                    // The temporary location and the search bar state come from the caller, not
                    // from uiState. The card therefore sees them alongside the stored profile data
                    // and section.
                    CandidateProfileCollectingCard(
                        candidateProfileData = ad,
                        section = section,
                        temporaryLocation = temporaryLocation,
                        searchBarUiState = searchBarUiState,
                        collectingDataActions = actions.applySuccessPageFormActions,
                    )
                }
            }
        }

        // Both conditions must hold: the user opted in and at least one ad exists. An empty list
        // hides the divider as well as the list.
        if (uiState.applySuccessPageDetails.isRecommendationsOptedIn && uiState.applySuccessPageDetails.recommendationsList.ads.isNotEmpty()) {
            OlxDivider(
                modifier =
                    Modifier
                        .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
            )

            // Favorite toggling goes to onMoreJobOpportunity. A clicked item is wrapped together
            // with the full recommendations list before being handed to onRecommendedJobAdClicked.
            // Favorites are passed as State, so they are read inside the recommendations section.
            showRecommendations(
                recommendationsList = uiState.applySuccessPageDetails.recommendationsList,
                toggleFavoriteAd = actions.onMoreJobOpportunity,
                openRecommendedAdAction = { actions.onRecommendedJobAdClicked(ApplySuccessPageRecommendedChosen(it, uiState.applySuccessPageDetails.recommendationsList)) },
                openCPDashboardAction = actions.openCPDashboard,
                favoriteAdIds = favoriteAdIds,
            )
        }
    }
}
