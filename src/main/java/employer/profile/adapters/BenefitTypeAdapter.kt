/*
 * Converts BenefitType to and from its JSON string form. fromJson reads one string and maps it
 * through BenefitType.safeValueOf, while toJson writes the value's rawValue back.
 */
package employer.profile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.syletia.jobs.employerprofile.impl.type.BenefitType


internal object BenefitTypeAdapter : Adapter<BenefitType> {
    /**
     * The !! makes a null string from the reader throw instead of reaching safeValueOf.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BenefitType = BenefitType.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BenefitType) {
        writer.value(value.rawValue)
    }
}
