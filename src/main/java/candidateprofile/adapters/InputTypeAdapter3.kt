/*
 * Serializes the variables of SavePreferredContractTypeV2Mutation for sending, and works in the
 * writing direction only.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import candidateprofile.adapter.PreferenceTypeAdapter
import com.syletia.jobs.candidateprofile.impl.SavePreferredContractTypeV2Mutation

internal object InputTypeAdapter3 : Adapter<SavePreferredContractTypeV2Mutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePreferredContractTypeV2Mutation {
        // Reading these variables back from JSON is not supported, so fromJson always throws
        // IllegalStateException whatever the reader holds.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePreferredContractTypeV2Mutation) {
        // A name is written before each value, and the two pairs form the body of a variables
        // object that the caller has already opened.
        writer.name("input")
        // input is written as a JSON array of strings through StringAdapter.list(), so a two-item
        // list becomes ["a","b"].
        StringAdapter.list().toJson(writer, customScalarAdapters, value.input)
        writer.name("inputType")
        PreferenceTypeAdapter.toJson(writer, customScalarAdapters, value.inputType)
    }
}
