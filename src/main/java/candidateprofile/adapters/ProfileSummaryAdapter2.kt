package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation

/**
 * Reads completeness together with basic info; completeness is required, basicInfo may be null.
 */
internal object ProfileSummaryAdapter2 : b_2<SaveBasicInfoMutation.BasicInfoWithCompleteness> {
    private val RESPONSE_NAMES = listOf("completeness", "basicInfo")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): SaveBasicInfoMutation.BasicInfoWithCompleteness {
        var completeness: Int? = null
        var basicInfo: SaveBasicInfoMutation.BasicInfoFields? = null
        while (true) {
            // Indices 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list changes
            // which field is filled.
            when (reader.J2(RESPONSE_NAMES)) {
                0 -> completeness = d_2.b.a(reader, customScalarAdapters)
                1 -> basicInfo = d_2.b(d_2.d(PersonalInfoAdapter, false))
                    .a(reader, customScalarAdapters)

                else -> break
            }
        }

        // Missing completeness throws here, while a missing basicInfo simply stays null.
        return SaveBasicInfoMutation.BasicInfoWithCompleteness(
            completeness = completeness!!,
            basicInfo = basicInfo
        )
    }

    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: SaveBasicInfoMutation.BasicInfoWithCompleteness
    ) {
        // Fields are written in the same order as RESPONSE_NAMES.
        writer.F("completeness")
        d_2.b.b(writer, customScalarAdapters, value.completeness)

        writer.F("basicInfo")
        d_2.b(d_2.d(PersonalInfoAdapter, false))
            .b(writer, customScalarAdapters, value.basicInfo)

    }
}
