/*
 * Reads and writes the candidate preferences object, which has six lists plus a __typename string.
 * fromJson stores each recognised key in a local variable. The object lists go through
 * obj().list() on ValueAdapter, NormalizedValueAdapter2, NormalizedValueAdapter and
 * ValueOptionAdapter, and salaryType and salaryPeriod go through list() on their own adapters. It
 * builds CandidatePreferences only when the key loop ends. write emits the same seven keys in
 * RESPONSE_NAMES order and leaves opening and closing the object to its caller.
 */
package candidateprofile.adapters

import candidateprofile.adapter.SalaryPeriodAdapter
import candidateprofile.adapter.SalaryTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper
import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper.CandidatePreferences
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType

object CandidateProfileFieldsAdapter : Adapter<CandidatePreferences> {
    /**
     * Each name's index is the number of its branch in fromJson, so adding or reordering names
     * means renumbering the when branches to match. For example, __typename is at index 6 and is
     * read by branch 6.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "contracts",
        "workingHours",
        "drivingLicenses",
        "salaryCurrency",
        "salaryType",
        "salaryPeriod",
        "__typename",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidatePreferences) =
        CandidateProfileFieldsAdapter.write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidatePreferences {
        // Every local starts as null, so the final !! checks can detect keys that never appeared.
        var contracts: List<CandidateProfileWrapper.AuthToken>? = null
        var workingHours: List<CandidateProfileWrapper.NormalizedValue>? = null
        var drivingLicenses: List<CandidateProfileWrapper.NormalizedValue>? = null
        var salaryCurrency: List<CandidateProfileWrapper.ValueOption>? = null
        var salaryType: List<CandidateProfileSalaryType>? = null
        var salaryPeriod: List<CandidateProfileSalaryPeriod>? = null
        var typename: String? = null
        while (true) {
            // The loop returns from inside the when. Once selectName reports no further listed
            // key, the object is built, and any field that is still null throws a
            // NullPointerException through !!. A response without drivingLicenses, for example,
            // fails instead of defaulting to an empty list. A JSON null for one of these lists is
            // also rejected, because the list adapters are not wrapped in nullable().
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contracts =
                    ValueAdapter.obj().list().fromJson(reader, customScalarAdapters)

                1 -> workingHours = NormalizedValueAdapter2.obj().list().fromJson(reader, customScalarAdapters)

                2 -> drivingLicenses = NormalizedValueAdapter.obj().list().fromJson(reader, customScalarAdapters)

                3 -> salaryCurrency =
                    ValueOptionAdapter.obj().list().fromJson(reader, customScalarAdapters)

                // These two element adapters are used without obj(), so no object braces are
                // opened around each list item.
                4 -> salaryType = SalaryTypeAdapter.list().fromJson(reader, customScalarAdapters)
                5 -> salaryPeriod = SalaryPeriodAdapter.list().fromJson(reader, customScalarAdapters)
                6 -> typename = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters,
                )

                else -> return CandidatePreferences(
                    contracts = contracts!!,
                    workingHours = workingHours!!,
                    drivingLicenses = drivingLicenses!!,
                    salaryCurrency = salaryCurrency!!,
                    salaryType = salaryType!!,
                    salaryPeriod = salaryPeriod!!,
                    typename = typename!!,
                )
            }
        }
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES. Every list must be non-null, as the
     * reading side requires.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidatePreferences) {
        writer.name("contracts")
        ValueAdapter.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.contracts,
        )
        writer.name("workingHours")
        NormalizedValueAdapter2.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.workingHours,
        )
        writer.name("drivingLicenses")
        NormalizedValueAdapter.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.drivingLicenses,
        )
        writer.name("salaryCurrency")
        ValueOptionAdapter.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.salaryCurrency,
        )
        writer.name("salaryType")
        // SalaryTypeAdapter and SalaryPeriodAdapter are again used without obj(), mirroring how
        // fromJson reads these two lists.
        SalaryTypeAdapter.list().toJson(writer, customScalarAdapters, value.salaryType)
        writer.name("salaryPeriod")
        SalaryPeriodAdapter.list().toJson(writer, customScalarAdapters, value.salaryPeriod)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
