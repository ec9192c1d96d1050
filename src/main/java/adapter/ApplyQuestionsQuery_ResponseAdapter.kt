/*
 * Converts SelteVioQuery's JSON response to and from its data classes through Apollo adapters
 * nested in the response's shape. Data holds an optional candidateProfile, which holds an optional
 * list of questions, and each question's answers are read by FormFieldAdapter. Each adapter
 * handles only the fields inside its object: obj() opens and closes the object around it, while
 * list() and nullable() add the array and JSON null cases. Reading matches fields by name, so key
 * order in the JSON does not matter. Writing emits every field in one fixed order.
 */
package adapter

import app.candidateprofile.FormFieldAdapter
import applyform.graphql.SelteVioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes SelteVioQuery's response, after its document's fields. */
object ApplyQuestionsQuery_ResponseAdapter {
    object SelteVioData : Adapter<SelteVioQuery.Data> {
        private val RESPONSE_NAMES = listOf("candidateProfile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelteVioQuery.Data {
            var candidateProfile: SelteVioQuery.CandidateProfile? = null
            // selectName gives the index of the next field found in RESPONSE_NAMES. Any other
            // result ends the loop, so a field never seen stays null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SelteVioQuery.Data(candidateProfile = candidateProfile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelteVioQuery.Data) {
            writer.name("candidateProfile")
            // A null candidateProfile is written as JSON null rather than being left out.
            CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
        }
    }

    object CandidateProfile : Adapter<SelteVioQuery.CandidateProfile> {
        private val RESPONSE_NAMES = listOf("selteVio")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelteVioQuery.CandidateProfile {
            var selteVio: List<SelteVioQuery.ApplyQuestion>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> selteVio = ApplyQuestion.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SelteVioQuery.CandidateProfile(selteVio = selteVio)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelteVioQuery.CandidateProfile) {
            writer.name("selteVio")
            ApplyQuestion.obj().list().nullable().toJson(writer, customScalarAdapters, value.selteVio)
        }
    }

    object ApplyQuestion : Adapter<SelteVioQuery.ApplyQuestion> {
        private val RESPONSE_NAMES = listOf("ID", "type", "label", "placeholder", "answers")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelteVioQuery.ApplyQuestion {
            var id: String? = null
            var type: String? = null
            var label: String? = null
            var placeholder: String? = null
            var answers: List<SelteVioQuery.Answer>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Answers are a nullable JSON array, and FormFieldAdapter reads each element
                    // as an object.
                    4 -> answers = FormFieldAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // ID, type and label are required: if any one is absent, !! throws a
            // NullPointerException. placeholder and answers may stay null.
            return SelteVioQuery.ApplyQuestion(ID = id!!, type = type!!, label = label!!, placeholder = placeholder, answers = answers)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelteVioQuery.ApplyQuestion) {
            // Writing follows RESPONSE_NAMES' order, including the uppercase ID key.
            writer.name("ID")
            StringAdapter.toJson(writer, customScalarAdapters, value.ID)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("label")
            StringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("placeholder")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
            writer.name("answers")
            FormFieldAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.answers)
        }
    }
}
