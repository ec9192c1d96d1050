/*
 * Maps the CandidateProfileSalaryType enum to and from its raw JSON string. SalaryInputAdapter
 * calls it to write the type field.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

object SalaryTypeAdapter : Adapter<CandidateProfileSalaryType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CandidateProfileSalaryType = CandidateProfileSalaryType.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileSalaryType,
    ) {
        // Emits rawValue as a plain JSON string, which is the form fromJson expects to read back.
        writer.value(value.rawValue)
    }
}
