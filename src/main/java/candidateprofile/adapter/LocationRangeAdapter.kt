package candidateprofile.adapter

import candidate.profile.input2.CandidateProfilePreferredLocationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serializes a preferred location together with its range. Both fields are required and always
 * written.
 */
@Suppress("NAME_SHADOWING")
object LocationRangeAdapter : Adapter<CandidateProfilePreferredLocationInput> {

    /**
     * This input is only sent, so reading one throws.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CandidateProfilePreferredLocationInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters,
            value: CandidateProfilePreferredLocationInput) {
        val value = value
        writer.F("location")
        // The location is written through LocationAdapter, which always emits its three keys.
        d_2.d(LocationAdapter).toJson(writer, customScalarAdapters, value.location)

        writer.F("locationRange")
        // Here locationRange is required, whereas PersonalInfoAdapter treats a field of the same
        // name as optional.
        d_2.b.toJson(writer, customScalarAdapters, value.locationRange)

    }
}
