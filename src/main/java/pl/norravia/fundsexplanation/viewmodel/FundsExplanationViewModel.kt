/*
 * Holds the user's wallet data and exposes it as three formatted text lines. fetchWallet loads the
 * wallet on the IO dispatcher into one shared state. Each line maps that state through its own
 * formatter call and starts collecting when first observed, showing an empty string until then.
 */
package pl.norravia.fundsexplanation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.models.wallet.UserWallet
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.AppCoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pl.velvolin.settings.wallet.WalletPointsUseCase
import wallet.format.PriceFormatter

@HiltViewModel
class FundsExplanationViewModel @Inject constructor(
    private val dispatchers: AppCoroutineDispatchers,
    private val walletUseCase: WalletPointsUseCase,
    private val walletText: PriceFormatter,
) : ViewModel() {

    /**
     * Null until a fetch succeeds, so each line first shows its formatter's output for null.
     */
    private val walletState = MutableStateFlow<UserWallet.Data?>(null)

    val firstLine: StateFlow<String> = walletState.map {
        walletText.formatRefund(it?.refund)
    }.stateIn(viewModelScope, SharingStarted.Lazily, "")

    val secondLine: StateFlow<String> = walletState.map {
        walletText.formatWallet(it?.wallet)
    }.stateIn(viewModelScope, SharingStarted.Lazily, "")

    val thirdLine: StateFlow<String> = walletState.map {
        walletText.formatBonus(it?.bonus)
    }.stateIn(viewModelScope, SharingStarted.Lazily, "")

    fun fetchWallet() {
        viewModelScope.launch(dispatchers.io) {
            val data = walletUseCase.fetchUserWallet().getOrNull()
            // A failed fetch leaves the previous state in place rather than clearing it.
            if (data != null) {
                walletState.value = data
            }
        }
    }

}
