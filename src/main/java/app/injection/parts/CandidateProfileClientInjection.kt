package app.injection.parts

import app.injection.AppComponent
import com.apollographql.apollo3.ApolloClient
import com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication.LastApplicationViewModel

/* The candidate profile: the candidate's applications. */

/**
 * The candidate profile's GraphQL service (CandidateProfileConfig.graphqlUrl, a fixed host not
 * served here): the app's GraphQL client on the stand-in host.
 */
fun AppComponent.candidateProfileApolloClient(): ApolloClient = graphqlClient()

interface LastApplicationViewModels : ViewModelScopeBase {
    fun viewModelsLastApplication(): ViewModelCreators = mapOf(
        LastApplicationViewModel::class.java to {
            LastApplicationViewModel(app.candidateProfileApolloClient(), savedStateHandle, app.locale(), app.appCoroutineDispatchers())
        },
    )
}
