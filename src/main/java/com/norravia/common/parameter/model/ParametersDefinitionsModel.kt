package com.norravia.common.parameter.model

import com.norravia.common.parameter.ParameterModel
import kotlinx.serialization.Serializable

/**
 * All search parameter definitions (by parameter key; one key may have several definitions for
 * different categories) and the currencies, as the backend and the bundled defaults give them.
 */
@Serializable
class ParametersDefinitionsModel(
    val parameters: Map<String, List<ParameterModel>> = emptyMap(),
    val currencies: List<Currency> = emptyList(),
    val version: String? = null,
)
