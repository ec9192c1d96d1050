/*
 * Implements ParameterDataStorage by passing saved parameter definitions to a
 * ParameterDefinitionsDataStore and location settings to ApiLocationStorage. It also decodes a
 * bundled raw JSON resource as the default definitions. The Json decoder is built on first use,
 * and only loadDefaultDefinitions needs it.
 */
package app.parameters

import android.content.Context
import apiparams.R
import app.common.util.ApiLocationStorage
import com.norravia.common.parameter.ParameterDataStorage
import com.norravia.common.parameter.ParameterDefinitionsDataStore
import com.norravia.common.parameter.fields.ApiLocationParameters
import com.norravia.common.parameter.model.ParametersDefinitionsModel
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class ParameterDefinitionsRepository(
    private val context: Context,
    private val definitionsDataStore: ParameterDefinitionsDataStore
) : ParameterDataStorage {

    private companion object {
        fun createJson(): Json {
            return Json { configureJson(this) }
        }

        /**
         * Unknown keys are skipped and lenient JSON is accepted.
         */
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
        }
    }

    private val json: Json by lazy { createJson() }

    init {
        // Touches the location storage object so that it gets initialized
        ApiLocationStorage
    }

    override suspend fun saveDefinitions(definitions: ParametersDefinitionsModel) {
        definitionsDataStore.saveDefinitions(definitions)
    }

    override suspend fun loadDefinitions(): ParametersDefinitionsModel? {
        return definitionsDataStore.getDefinitions()
    }

    override fun getLocationParameters(): ApiLocationParameters? {
        return ApiLocationStorage.loadLocationParameters(context)
    }

    override fun setLocationEnabled(enabled: Boolean?) {
        // A null flag is handed to ApiLocationStorage unchanged.
        ApiLocationStorage.setSavedFlag(enabled)
    }

    /**
     * Reads the whole raw resource as UTF-8 text, and use closes the reader even if reading fails,
     * then decodes it. A malformed file throws from decodeFromString instead of returning a value.
     */
    override fun loadDefaultDefinitions(): ParametersDefinitionsModel {
        val definitionsFile = context.resources.openRawResource(R.raw.default_api_params)
        val definitions =
            BufferedReader(InputStreamReader(definitionsFile, Charsets.UTF_8)).use {
                it.readText()
            }
        return json.decodeFromString(ParametersDefinitionsModel.serializer(), definitions)
    }
}
