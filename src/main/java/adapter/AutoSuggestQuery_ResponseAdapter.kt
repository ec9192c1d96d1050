/*
 * Converts AutoSuggestQuery's JSON response to and from its data classes with three nested Apollo
 * adapters. Data holds an optional candidateProfile, which holds an optional list of suggestions
 * and its __typename. Each suggestion holds an optional name and its __typename. Every fromJson
 * reads the fields inside its object by name in any order; obj() opens and closes the object, and
 * list() and nullable() handle arrays and JSON null. Every toJson writes all its fields back in
 * the order of its NAMES list.
 */
package adapter

import applyform.graphql.AutoSuggestQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads AutoSuggestQuery's response: candidateProfile { autoSuggest { name } }. */
object AutoSuggestQuery_ResponseAdapter {
    object AutoSuggestData : Adapter<AutoSuggestQuery.Data> {
        private val NAMES = listOf("candidateProfile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoSuggestQuery.Data {
            var candidateProfile: AutoSuggestQuery.CandidateProfile? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AutoSuggestQuery.Data(candidateProfile = candidateProfile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSuggestQuery.Data) {
            writer.name("candidateProfile")
            CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
        }
    }

    object CandidateProfile : Adapter<AutoSuggestQuery.CandidateProfile> {
        private val NAMES = listOf("autoSuggest", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoSuggestQuery.CandidateProfile {
            var autoSuggest: List<AutoSuggestQuery.AutoSuggest>? = null
            var __typename: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // An empty JSON array gives an empty list, JSON null gives null, and a missing
                    // field also stays null.
                    0 -> autoSuggest = AutoSuggest.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename must be present, or !! throws a NullPointerException; autoSuggest may be
            // missing or null.
            return AutoSuggestQuery.CandidateProfile(autoSuggest = autoSuggest, __typename = __typename!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSuggestQuery.CandidateProfile) {
            writer.name("autoSuggest")
            AutoSuggest.obj().list().nullable().toJson(writer, customScalarAdapters, value.autoSuggest)
            writer.name("__typename")
            // __typename is written back as it was read, so a round trip keeps the server's type
            // name.
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    object AutoSuggest : Adapter<AutoSuggestQuery.AutoSuggest> {
        private val NAMES = listOf("name", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoSuggestQuery.AutoSuggest {
            var name: String? = null
            var __typename: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // A suggestion's name may be null or absent and stays null. Its __typename is
                    // required, as it is for the profile.
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AutoSuggestQuery.AutoSuggest(name = name, __typename = __typename!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSuggestQuery.AutoSuggest) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }
}
