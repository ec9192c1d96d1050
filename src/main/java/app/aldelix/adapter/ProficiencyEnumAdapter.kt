package app.aldelix.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.aldelix.impl.type.CandidateProfileProficiency

internal object ProficiencyEnumAdapter : b_2<CandidateProfileProficiency> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileProficiency {
        // A null token fails the non-null assertion before fromRawValue is called.
        val rawValue: String = reader.v1()!!
        return CandidateProfileProficiency.fromRawValue(rawValue)
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        `value`: CandidateProfileProficiency,
    ) {
        // The raw schema string is written, matching what the reading method accepts.
        writer.H(value.rawValue)
    }
}
