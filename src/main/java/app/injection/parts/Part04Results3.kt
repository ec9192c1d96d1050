package app.injection.parts

import app.injection.AppComponent
import com.norravia.listing.usecase.SortByFieldDefaulter
import pl.velvolin.app.newhomepage.usecase.FetchSearchResultUseCase

/* What part 04 provides for the search results (job 9). */

/** The search results' page of ads for the search fields of the screen shown, on the listings service. */
fun AppComponent.fetchSearchResultUseCase(): FetchSearchResultUseCase = FetchSearchResultUseCase(
    listingApi(),
    targetingProvider(),
    paramFieldsControllerHelper(),
    SortByFieldDefaulter(),
    { sessionData() },
    experimentHelper(),
)
