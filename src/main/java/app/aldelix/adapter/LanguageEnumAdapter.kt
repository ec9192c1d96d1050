package app.aldelix.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.aldelix.impl.type.CandidateProfileLanguage

internal object LanguageEnumAdapter : b_2<CandidateProfileLanguage> {
    override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileLanguage {
        // Throws on a JSON null; mapping of unrecognised strings is decided by fromRawValue.
        val rawValue: String = reader.v1()!!
        return CandidateProfileLanguage.fromRawValue(rawValue)
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        `value`: CandidateProfileLanguage,
    ) {
        // Emits rawValue so the server receives the schema name, not the Kotlin constant name.
        writer.H(value.rawValue)
    }
}
