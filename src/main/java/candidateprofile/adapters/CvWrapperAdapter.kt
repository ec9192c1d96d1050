/*
 * Converts CandidateProfileCvData.CandidateProfileWrapper to and from JSON; it has one nullable cv
 * object, which CandidateCvFileAdapter handles through obj() and nullable(). fromJson keeps
 * reading keys until none from RESPONSE_NAMES remain and then builds the wrapper, while write
 * emits only the cv key and value.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileCvData

object CvWrapperAdapter : Adapter<CandidateProfileCvData.CandidateProfileWrapper> {
    val RESPONSE_NAMES: List<String> = listOf("cv")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileCvData.CandidateProfileWrapper,
    ) = CvWrapperAdapter.write(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CandidateProfileCvData.CandidateProfileWrapper {
        var cv: CandidateProfileCvData.CandidateCvFile? = null
        loop@ while (true) {
            // obj() opens and closes the nested cv object around CandidateCvFileAdapter, and
            // nullable() returns null for a JSON null instead of calling into it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cv = CandidateCvFileAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters,
                )

                else -> break@loop
            }
        }
        // cv is passed through without !!, so a response with no cv key yields a wrapper whose cv
        // is null.
        return CandidateProfileCvData.CandidateProfileWrapper(cv = cv)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileCvData.CandidateProfileWrapper,
    ) {
        writer.name("cv")
        // A null cv is written as JSON null rather than being omitted, so the key is always
        // present in the output.
        CandidateCvFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cv)
    }
}
