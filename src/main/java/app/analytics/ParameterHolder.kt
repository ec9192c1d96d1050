/*
 * Hilt entry point that lets non-injected code fetch the singleton currency parameter state.
 */
package app.analytics

import com.norravia.common.parameter.CurrencyParameterState
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ParameterHolder {
    val parameters: CurrencyParameterState
}
