package app.injection.parts

import app.injection.AppComponent
import com.norravia.delivery.orders.criteria.CriteriaApi
import com.norravia.delivery.orders.criteria.CriteriaApiModule
import com.norravia.delivery.orders.criteria.CriteriaViewModel
import com.norravia.delivery.orders.criteria.GetCriteriaUseCaseImpl
import com.norravia.delivery.orders.OrdersActivity
import com.norravia.delivery.orders.details.GetSingleOrderUseCase
import com.norravia.delivery.orders.details.OrderDetailsViewModel
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.orders.OrderOverviewApi
import app.orders.OrdersJson
import com.norravia.delivery.orders.overview.OrdersOverviewPagingSource
import com.norravia.delivery.orders.overview.OrdersOverviewViewModel
import delivery.ApiFactory
import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import com.norravia.delivery.orders.domain.OrderType
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/* The orders overview: the criteria service and the overview's view models. */

/** The orders overview's criteria service on the app's host (its path is absolute). */
fun AppComponent.criteriaApi(): CriteriaApi = single("CriteriaApi") {
    CriteriaApiModule.provideCriteriaApi(baseHost(), apiClient(), synchronousCallAdapterFactory(), loggingInterceptor())
}

/** The orders overview's sales and purchases service on the app's host, read with the orders' JSON codec. */
fun AppComponent.orderOverviewApi(): OrderOverviewApi = single("OrderOverviewApi") {
    ApiFactory.createApi(
        baseHost(),
        apiClient(),
        synchronousCallAdapterFactory(),
        loggingInterceptor(),
        OrdersJson.json.asConverterFactory("application/json".toMediaType()),
    )
}

/** The overview's pages of orders, as the assisted factory would make them. */
fun AppComponent.ordersOverviewPagingSourceFactory(): OrdersOverviewPagingSource.Factory =
    object : OrdersOverviewPagingSource.Factory {
        override fun create(orderType: OrderType, sort: Sort?, filters: Map<Filter.Category, List<FilterValue>>?) =
            OrdersOverviewPagingSource(orderType, sort, filters, bugTracker(), orderOverviewApi())
    }

/**
 * The orders screen's members: the DAC7 banner and the KYC widget, an optional binding
 * that this build doesn't bind (its provider is not in it).
 */
fun AppComponent.injectOrdersActivity(activity: OrdersActivity) {
    activity.dac7BannerProvider = Optional.of(dac7BannerProvider())
    activity.kycWidgetProvider = Optional.empty()
}

/** The scope a view model runs its work in, as ViewModel's own viewModelScope is made. */
private fun viewModelCoroutineScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

interface OrdersScreenViewModels : ViewModelScopeBase {
    fun viewModelsOrdersScreen(): ViewModelCreators = mapOf(
        CriteriaViewModel::class.java to {
            CriteriaViewModel(viewModelCoroutineScope(), GetCriteriaUseCaseImpl(app.bugTracker(), app.criteriaApi()))
        },
        OrdersOverviewViewModel::class.java to {
            OrdersOverviewViewModel(savedStateHandle, viewModelCoroutineScope(), app.featureFlags(), app.ordersOverviewPagingSourceFactory())
        },
        OrderDetailsViewModel::class.java to {
            OrderDetailsViewModel(savedStateHandle, GetSingleOrderUseCase(app.orderOverviewApi(), app.bugTracker()))
        },
    )
}
