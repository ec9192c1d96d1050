/*
 * Holds the ad and the current installment choice for PayInInstallmentsActivity. selectPeriod
 * turns a chosen period value into a number that it publishes through selectedIndex.
 */
package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.norravia.common.data.openapi.Ad
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.velvolin.features.lanvomex.domain.model.Installments
import pl.velvolin.features.lanvomex.domain.usecase.DefaultFilters
import pl.velvolin.features.lanvomex.domain.usecase.DistanceCalculator
import app.session.UserNameProvider

class PayInInstallmentsViewModel(
    savedStateHandle: SavedStateHandle,
    private val periodsUseCase: DefaultFilters,
    private val paymentAmountUseCase: DistanceCalculator,
    private val userNameProvider: UserNameProvider,
) : ViewModel() {

    /**
     * Read from the SavedStateHandle under the key that start uses. A missing value throws, so the
     * ViewModel can't be created without it.
     */
    val ad: Ad = savedStateHandle["PayInInstallmentsActivity.ad"] ?: throw IllegalArgumentException(
        "Required value was null."
    )

    var selectedPeriod = 0
    var selectedOption : Installments? = null

    /**
     * Calls the use case on every read; the activity's adapter reads it only once.
     */
    val periods: List<Installments>
        get() = periodsUseCase.getDefaultFilters()

    private val _selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

    /**
     * For value 6, this stores getDistancePerUnit(6, ad) in the flow and Installments(6) as
     * selectedOption; both are read later for tracking.
     */
    fun selectPeriod(value: Int) {
        _selectedIndex.value = paymentAmountUseCase.getDistancePerUnit(value,ad)
        selectedOption = Installments(value)
    }
}
