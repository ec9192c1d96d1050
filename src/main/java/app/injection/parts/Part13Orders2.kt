package app.injection.parts

import app.injection.AppComponent
import com.norravia.delivery.orders.criteria.CriteriaApi
import com.norravia.delivery.orders.criteria.CriteriaApiModule
import com.norravia.delivery.orders.criteria.CriteriaViewModel
import com.norravia.delivery.orders.criteria.GetCriteriaUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/* Part 13's orders overview (job 40): the criteria service and the overview's view models. */

/** The orders overview's criteria service on the app's host (its path is absolute). */
fun AppComponent.criteriaApi(): CriteriaApi = single("CriteriaApi") {
    CriteriaApiModule.provideCriteriaApi(baseHost(), apiClient(), synchronousCallAdapterFactory(), loggingInterceptor())
}

/** The scope a view model runs its work in, as ViewModel's own viewModelScope is made. */
private fun viewModelCoroutineScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

interface Part13Orders2ViewModels : ViewModelScopeBase {
    fun viewModels13Orders2(): ViewModelCreators = mapOf(
        CriteriaViewModel::class.java to {
            CriteriaViewModel(viewModelCoroutineScope(), GetCriteriaUseCaseImpl(app.bugTracker(), app.criteriaApi()))
        },
    )
}
