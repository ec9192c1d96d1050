package com.norravia.common.parameter

/**
 * Loads the search parameter definitions into [CurrencyParameterState]: from storage at start,
 * from the backend when the startup configuration names a newer version.
 */
interface ParameterHelper {

    /** Loads the stored definitions, or the bundled defaults, unless some are loaded already. */
    suspend fun initialize()

    /** Fetches the definitions of [version] when they are not the loaded ones, and stores them. */
    suspend fun updateParameters(version: String?)

    /** Loads the stored definitions, or the bundled defaults. */
    suspend fun restoreParameters()

    /** How many of [params] restrict the search (have a value other than the default). */
    fun countActiveParameters(params: Map<String, ApiParameterField>?): Int
}
