package app.analytics

import com.norravia.common.parameter.CurrencyParameterState

interface ParameterHolder {
    val parameters: CurrencyParameterState
}
