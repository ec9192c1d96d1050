package applyform.json

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.applyform.impl.type.CandidateProfileLanguage

/**
 * Maps a language to and from its raw JSON string.
 */
internal object LanguageEnumAdapter : b_2<CandidateProfileLanguage> {
  override fun a(reader: JsonReader, customScalarAdapters: n_2): CandidateProfileLanguage {
    // A null string throws; unknown strings go to safeValueOf instead of failing here.
    return CandidateProfileLanguage.safeValueOf(reader.v1()!!)
  }

  override fun b(
    writer: w6.d_2,
    customScalarAdapters: n_2,
    value: CandidateProfileLanguage,
  ) {
    writer.H(value.rawValue)
  }
}
