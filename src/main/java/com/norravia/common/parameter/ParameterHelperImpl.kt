/*
 * Puts search parameter definitions into the shared CurrencyParameterState and remembers their
 * version in loadedVersion. restoreParameters loads the stored definitions, or else the bundled
 * defaults with no version. updateParameters fetches a differing version, applies it and only then
 * stores it.
 */
package com.norravia.common.parameter

import com.norravia.common.parameter.model.ParametersDefinitionsModel

class ParameterHelperImpl(
    private val parametersController: CurrencyParameterState,
    private val fetchDefinitions: suspend (version: String) -> ParametersDefinitionsModel?,
    private val parameterDataStorage: ParameterDataStorage,
    private val defaultParameterFactory: FilterFieldsFactory,
) : ParameterHelper {

    @Volatile
    private var loadedVersion: String? = null

    override suspend fun initialize() {
        if (!parametersController.hasDefinitionMap()) restoreParameters()
    }

    override suspend fun updateParameters(version: String?) {
        // A null or empty version, or the loaded one, fetches nothing; after the defaults
        // loadedVersion is null, so any non-empty version fetches.
        if (version.isNullOrEmpty() || version == loadedVersion) return
        // A failed fetch keeps the loaded definitions.
        val definitions = runCatching { fetchDefinitions(version) }.getOrNull() ?: return
        apply(definitions, version)
        parameterDataStorage.saveDefinitions(definitions)
    }

    override suspend fun restoreParameters() {
        val stored = parameterDataStorage.loadDefinitions()
        if (stored != null) {
            apply(stored, stored.version)
        } else {
            apply(parameterDataStorage.loadDefaultDefinitions(), null)
        }
    }

    override fun countActiveParameters(params: Map<String, ApiParameterField>?): Int =
        params.orEmpty().values.count { field ->
            val value = field.value
            // Example: value "5" with default "5" is not counted; a category field counts only
            // when its hasNonDefaultValue is true.
            !value.isNullOrEmpty() && value != field.defaultValue &&
                !(field is CategoryApiParameterField && !field.hasNonDefaultValue())
        }

    private fun apply(definitions: ParametersDefinitionsModel, version: String?) {
        parametersController.setDefinitions(definitions)
        loadedVersion = version
    }

    /** The default filter fields as they stand with the loaded definitions. */
    fun defaultFields(): LinkedHashMap<String, ApiParameterField> = defaultParameterFactory.buildFieldMap()
}
