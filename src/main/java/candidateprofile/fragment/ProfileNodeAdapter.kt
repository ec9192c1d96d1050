/*
 * Converts PreferencesUiState to and from Apollo JSON, with private adapters for the nested
 * location and salary objects. Reading derives extra state: preferredRoles fills both occupations
 * and jobTitle, and the one location object fills both the locations list and the location field.
 * Writing reverses this only in part, taking roles from occupations or jobTitle and the location
 * from the first entry of locations. A read followed by a write can therefore give different JSON,
 * for example a null preferredRoles coming back as an empty array. Output order is fixed; input
 * order does not matter.
 */
package candidateprofile.fragment

import candidateprofile.adapter.SalaryPeriodAdapter
import candidateprofile.adapter.SalaryTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import model.PreferencesUiState

/** Reads and writes the PreferencesPageFragment fields that PreferencesUiState holds (written from its callers). */
object ProfileNodeAdapter : Adapter<PreferencesUiState> {
    /**
     * Positions here are fromJson's branch numbers; __typename sits fourth, so the branches after
     * it are 4 to 6, and any reorder must renumber them.
     */
    private val RESPONSE_NAMES = listOf("preferredSalary", "preferredWorkingHours", "preferredContracts", "__typename", "preferredRoles", "location", "locationRange")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferencesUiState {
        var salary: PreferencesUiState.SalaryDetails? = null
        var workingHours: List<String>? = null
        var contractTypes: List<String>? = null
        var typename: String? = null
        var roles: List<String>? = null
        var location: PreferencesUiState.PreferredLocation? = null
        var locationRange: Int? = null
        // Matches names until selectName returns no listed index; any field that never appeared
        // stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> salary = SalaryDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> workingHours = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                2 -> contractTypes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> roles = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                5 -> location = PreferredLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> locationRange = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Derives the extra state from the raw fields. With roles [Cook, Driver], jobTitle is Cook
        // and occupations holds both; with roles null, jobTitle's name is empty and occupations is
        // empty. locations holds the one location or nothing, and location keeps only its name. A
        // missing __typename makes typename!! throw.
        return PreferencesUiState(
            salary, workingHours, contractTypes, typename!!,
            PreferencesUiState.JobTitle(roles?.firstOrNull().orEmpty()), listOfNotNull(location),
            occupations = roles.orEmpty(),
            location = location?.let { PreferencesUiState.PreferenceStateRange(it.name) },
            locationRange = locationRange
        )
    }

    /**
     * Writes bare name/value pairs with no beginObject or endObject; the enclosing object must
     * already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferencesUiState) {
        writer.name("preferredSalary")
        SalaryDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.salary)
        writer.name("preferredWorkingHours")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.workingHours)
        writer.name("preferredContracts")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.contractTypes)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("preferredRoles")
        // Always writes an array, never null. It uses occupations when non-empty, else jobTitle's
        // name alone, else an empty array. For example, no occupations and jobTitle Nurse gives
        // [Nurse], and an empty title gives [].
        StringAdapter.list().toJson(writer, customScalarAdapters, value.occupations.ifEmpty { listOf(value.jobTitle.name).filter { it.isNotEmpty() } })
        writer.name("location")
        // Only the first entry of locations is sent; further entries are dropped, and the location
        // field is not read when writing.
        PreferredLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.locations.firstOrNull())
        writer.name("locationRange")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.locationRange)
    }

    /**
     * Handles the nested location object; it is reached through obj().nullable(), so the whole
     * object may be null but not its fields.
     */
    private object PreferredLocationAdapter : Adapter<PreferencesUiState.PreferredLocation> {
        private val RESPONSE_NAMES = listOf("name", "cityId", "districtId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferencesUiState.PreferredLocation {
            var name: String? = null
            var cityId: Int? = null
            var districtId: Int? = null
            while (true) {
                // Without nullable(), a JSON null for cityId or districtId goes straight to
                // IntAdapter rather than becoming null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cityId = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> districtId = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name, cityId and districtId must all be present; if any is missing, its !! throws
            // NullPointerException.
            return PreferencesUiState.PreferredLocation(name!!, cityId!!, districtId!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferencesUiState.PreferredLocation) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("cityId")
            IntAdapter.toJson(writer, customScalarAdapters, value.cityId)
            writer.name("districtId")
            IntAdapter.toJson(writer, customScalarAdapters, value.districtId)
        }
    }

    /**
     * Handles the nested salary object; amount, type and period are required, and currency may be
     * null or absent.
     */
    private object SalaryDetailsAdapter : Adapter<PreferencesUiState.SalaryDetails> {
        private val RESPONSE_NAMES = listOf("amount", "type", "period", "currency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferencesUiState.SalaryDetails {
            var amount: Double? = null
            var type: com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryType? = null
            var period: com.syletia.jobs.candidateprofile.impl.type.CandidateProfileSalaryPeriod? = null
            var currency: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = SalaryTypeAdapter.fromJson(reader, customScalarAdapters)
                    2 -> period = SalaryPeriodAdapter.fromJson(reader, customScalarAdapters)
                    // Only currency uses a nullable adapter; the three fields before it go through
                    // non-null adapters.
                    3 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing amount, type or period makes its !! throw; currency passes through as
            // null.
            return PreferencesUiState.SalaryDetails(amount!!, type!!, period!!, currency)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferencesUiState.SalaryDetails) {
            writer.name("amount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("type")
            SalaryTypeAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("period")
            SalaryPeriodAdapter.toJson(writer, customScalarAdapters, value.period)
            writer.name("currency")
            // Writes an explicit JSON null when currency is absent, rather than leaving the name
            // out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
        }
    }
}
