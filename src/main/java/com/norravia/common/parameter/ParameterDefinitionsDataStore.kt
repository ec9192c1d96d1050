package com.norravia.common.parameter

import android.content.Context
import com.norravia.common.parameter.model.ParametersDefinitionsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/** Keeps the last search parameter definitions fetched, as JSON in the app's preferences. */
class ParameterDefinitionsDataStore(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val json = Json { ignoreUnknownKeys = true }

    suspend fun saveDefinitions(definitions: ParametersDefinitionsModel) = withContext(Dispatchers.IO) {
        preferences.edit().putString(KEY, json.encodeToString(ParametersDefinitionsModel.serializer(), definitions)).apply()
    }

    /** The stored definitions; null when none are stored or they can no longer be read. */
    suspend fun getDefinitions(): ParametersDefinitionsModel? = withContext(Dispatchers.IO) {
        preferences.getString(KEY, null)?.let { stored ->
            runCatching { json.decodeFromString(ParametersDefinitionsModel.serializer(), stored) }.getOrNull()
        }
    }

    private companion object {
        const val PREFERENCES = "parameter_definitions"
        const val KEY = "definitions"
    }
}
