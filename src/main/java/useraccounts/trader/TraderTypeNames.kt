package useraccounts.trader

import com.norravia.useraccounts.data.TraderInfo
import com.norravia.useraccounts.data.TradingType

/**
 * Maps the trading type to a lowercase label. Any value other than PRIVATE or BUSINESS yields
 * null.
 */
fun TraderInfo.toTradingTypeName(): String? {
    return when (tradingType) {
        TradingType.PRIVATE -> "private"
        TradingType.BUSINESS -> "business"
        else -> null
    }
}
