/*
 * Converts salary data of SalaryExpectationsMutation, imported under the alias SalaryInput, to and
 * from JSON. period and type go through SalaryPeriodAdapter and SalaryTypeAdapter into
 * CandidateProfileSalaryPeriod and CandidateProfileSalaryType. amount is a double and currency an
 * optional string. Unlike the other adapters here, it lists no "__typename" key.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import candidateprofile.adapter.SalaryPeriodAdapter
import candidateprofile.adapter.SalaryTypeAdapter
import com.syletia.jobs.candidateprofile.impl.SalaryExpectationsMutation as SalaryInput
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

object SalaryAdapter : Adapter<SalaryInput.SalaryData> {
    /**
     * The branch indices below follow this order: 0 period, 1 type, 2 amount, 3 currency.
     */
    val RESPONSE_NAMES = listOf("period", "type", "amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SalaryInput.SalaryData {
        var period: CandidateProfileSalaryPeriod? = null
        var type: CandidateProfileSalaryType? = null
        var amount: Double? = null
        var currency: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> period = SalaryPeriodAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = SalaryTypeAdapter.fromJson(reader, customScalarAdapters)
                // DoubleAdapter reads a JSON number, so an amount of 2500 arrives as 2500.0.
                2 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter lets a JSON null currency through instead of failing.
                3 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // period, type and amount are required and throw on !! when missing. currency stays null
        // if absent, so period, type and 2500 with no currency give SalaryData with currency =
        // null.
        return SalaryInput.SalaryData(period = period!!, type = type!!, amount = amount!!, currency = currency)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SalaryInput.SalaryData) {
        writer.name("period")
        SalaryPeriodAdapter.toJson(writer, customScalarAdapters, value.period)
        writer.name("type")
        SalaryTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("currency")
        // currency is always written, as JSON null when unset, so the output always carries all
        // four keys.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)

    }

}
