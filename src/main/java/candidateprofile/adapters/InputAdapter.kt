/*
 * Serializes the UploadCv mutation's variables. The type is used only as input, so fromJson
 * throws.
 */
package candidateprofile.adapters

import candidateprofile.adapter.ProfileLinkAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileCvData

/**
 * Writes the UploadCv mutation's only variable, input, through ProfileLinkAdapter (written from its
 * caller CandidateProfileCvData.serializeVariables).
 */
internal object InputAdapter : Adapter<CandidateProfileCvData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileCvData =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileCvData) {
        // Written every time, because the value is a plain object and not an Optional. obj()
        // without nullable() expects a non-null profile link, whose fields ProfileLinkAdapter
        // writes.
        writer.name("input")
        ProfileLinkAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
