/*
 * Converts AttachmentsUploadTokenQuery's JSON response to and from its data classes with two
 * Apollo adapters. Data wraps an optional candidateProfile, and CandidateProfile holds the upload
 * token. Each fromJson matches the object's fields by name, so key order is free. Each toJson
 * writes the same fields back in a fixed order.
 */
package adapter

import applyform.graphql.AttachmentsUploadTokenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads AttachmentsUploadTokenQuery's response: candidateProfile { uploadToken }. */
object AttachmentsUploadTokenQuery_ResponseAdapter {
    object AttachmentsUploadTokenData : Adapter<AttachmentsUploadTokenQuery.Data> {
        private val NAMES = listOf("candidateProfile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttachmentsUploadTokenQuery.Data {
            var candidateProfile: AttachmentsUploadTokenQuery.CandidateProfile? = null
            while (true) {
                // Reading stops at the first selectName result other than 0, so a missing
                // candidateProfile leaves Data's field null.
                when (reader.selectName(NAMES)) {
                    0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AttachmentsUploadTokenQuery.Data(candidateProfile = candidateProfile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AttachmentsUploadTokenQuery.Data) {
            writer.name("candidateProfile")
            // nullable() writes a null candidateProfile as JSON null.
            CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
        }
    }

    object CandidateProfile : Adapter<AttachmentsUploadTokenQuery.CandidateProfile> {
        private val NAMES = listOf("uploadToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttachmentsUploadTokenQuery.CandidateProfile {
            var uploadToken: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> uploadToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The token is required: a candidateProfile object without uploadToken makes !! throw
            // a NullPointerException rather than give an empty token.
            return AttachmentsUploadTokenQuery.CandidateProfile(uploadToken = uploadToken!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AttachmentsUploadTokenQuery.CandidateProfile) {
            writer.name("uploadToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.uploadToken)
        }
    }
}
