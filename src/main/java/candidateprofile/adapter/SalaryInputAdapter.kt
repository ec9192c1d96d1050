/*
 * Writes the preferred-salary input as period, type, amount and currency, and passes the two enums
 * to SalaryPeriodAdapter and SalaryTypeAdapter so they go out as raw strings. fromJson always
 * throws, since the type only travels to the server. toJson writes bare name/value pairs, so the
 * caller must have opened the JSON object first.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.CandidateProfilePreferredSalaryInput as CandidateProfileSalaryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present

object SalaryInputAdapter : Adapter<CandidateProfileSalaryInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CandidateProfileSalaryInput = error("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CandidateProfileSalaryInput,
    ) {
        writer.name("period")
        SalaryPeriodAdapter.toJson(writer, customScalarAdapters, value.period)
        writer.name("type")
        SalaryTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        // Optional fields are only written when a value was explicitly provided
        if (value.currency is Optional.Present<*>) {
            writer.name("currency")
            // The cast restores the type lost by the star-projected check. NullableStringAdapter
            // writes Present(null) as "currency": null, while Absent writes no key at all.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.currency as Optional.Present<String?>)
        }
    }
}
