package candidateprofile.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import com.syletia.jobs.candidateprofile.impl.SaveBasicInfoMutation

/**
 * Wraps the required basicInfo result of the save-basic-info mutation.
 */
internal object BasicInfoWrapperAdapter :
    b_2<SaveBasicInfoMutation.CandidateProfileBasicInfo> {
    private val RESPONSE_NAMES = listOf("basicInfo")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: n_2
    ): SaveBasicInfoMutation.CandidateProfileBasicInfo {
        var basicInfo: SaveBasicInfoMutation.BasicInfoWithCompleteness? = null

        while (true) {
            when (reader.J2(RESPONSE_NAMES)) {
                // Delegates to ProfileSummaryAdapter2, which itself requires completeness.
                0 -> basicInfo = d_2.d(ProfileSummaryAdapter2, false)
                    .a(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing basicInfo throws here, so callers never see a profile without it.
        return SaveBasicInfoMutation.CandidateProfileBasicInfo(
            basicInfo = basicInfo!!
        )
    }

    /**
     * Writes basicInfo using the same adapter as the reader for symmetric round-trips.
     */
    override fun b(
        writer: w6.d_2,
        customScalarAdapters: n_2,
        value: SaveBasicInfoMutation.CandidateProfileBasicInfo
    ) {
        writer.F("basicInfo")
        d_2.d(ProfileSummaryAdapter2, false)
            .b(writer, customScalarAdapters, value.basicInfo)

    }
}
