package com.norravia.common.parameter

import com.norravia.common.parameter.fields.ApiLocationParameters
import com.norravia.common.parameter.model.ParametersDefinitionsModel

/**
 * Where the search parameter definitions and the user's saved search location are kept between
 * runs; the bundled defaults stand in until the backend's definitions have been loaded once.
 */
interface ParameterDataStorage {

    suspend fun saveDefinitions(definitions: ParametersDefinitionsModel)

    suspend fun loadDefinitions(): ParametersDefinitionsModel?

    fun loadDefaultDefinitions(): ParametersDefinitionsModel

    fun getLocationParameters(): ApiLocationParameters?

    /** Marks whether the saved location has been applied to the search. */
    fun setLocationEnabled(enabled: Boolean?)

    fun savedLocationParameters(): ApiLocationParameters? = getLocationParameters()

    fun setLocationRestored(restored: Boolean) = setLocationEnabled(restored)
}
