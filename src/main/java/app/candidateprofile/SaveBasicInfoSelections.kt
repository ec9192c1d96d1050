/*
 * Converts SaveBasicInfoMutation's JSON data to its Data classes and back through four adapters
 * nested in one holder object. root reads candidateProfile, CandidateProfile reads basicInfo,
 * BasicInfo reads completeness and an inner basicInfo, and BasicInfo1 reads the name, contact and
 * birth-year fields. Only root is public, so callers reach the chain through
 * SaveBasicInfoSelections.root. Each fromJson collects fields while selectName returns an index
 * into its NAMES, stops on any other result, then builds the object, failing through !! when a
 * required field never appeared.
 */
package app.candidateprofile

import applyform.graphql.SaveBasicInfoMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads SaveBasicInfoMutation's response: candidateProfile { basicInfo { completeness basicInfo { ... } } }. */
object SaveBasicInfoSelections {
    /**
     * This adapter does not open or close braces itself. The reader must already be inside the
     * data object, as an obj() wrapper would leave it.
     */
    object root : Adapter<SaveBasicInfoMutation.Data> {
        private val NAMES = listOf("candidateProfile")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasicInfoMutation.Data {
            var candidateProfile: SaveBasicInfoMutation.CandidateProfile? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // A JSON null gives a null candidateProfile through nullable(), and a missing
                    // field also stays null.
                    0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveBasicInfoMutation.Data(candidateProfile = candidateProfile)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBasicInfoMutation.Data) {
            writer.name("candidateProfile")
            CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
        }
    }

    private object CandidateProfile : Adapter<SaveBasicInfoMutation.CandidateProfile> {
        private val NAMES = listOf("basicInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasicInfoMutation.CandidateProfile {
            var basicInfo: SaveBasicInfoMutation.BasicInfo? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // basicInfo is required: it has no nullable() wrapper, and basicInfo!! below
                    // throws if it never appeared.
                    0 -> basicInfo = BasicInfo.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveBasicInfoMutation.CandidateProfile(basicInfo = basicInfo!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBasicInfoMutation.CandidateProfile) {
            writer.name("basicInfo")
            BasicInfo.obj().toJson(writer, customScalarAdapters, value.basicInfo)
        }
    }

    private object BasicInfo : Adapter<SaveBasicInfoMutation.BasicInfo> {
        /**
         * Two fields are named basicInfo at different depths. Index 1 here is the inner object
         * read by BasicInfo1, not this BasicInfo.
         */
        private val NAMES = listOf("completeness", "basicInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasicInfoMutation.BasicInfo {
            var completeness: Int? = null
            var basicInfo: SaveBasicInfoMutation.BasicInfo1? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> completeness = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The inner basicInfo may be null, unlike the outer one, so a response holding
                    // only completeness still parses.
                    1 -> basicInfo = BasicInfo1.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // completeness is required. For example, an object with only basicInfo set to null
            // throws at completeness!!.
            return SaveBasicInfoMutation.BasicInfo(completeness = completeness!!, basicInfo = basicInfo)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBasicInfoMutation.BasicInfo) {
            writer.name("completeness")
            IntAdapter.toJson(writer, customScalarAdapters, value.completeness)
            writer.name("basicInfo")
            BasicInfo1.obj().nullable().toJson(writer, customScalarAdapters, value.basicInfo)
        }
    }

    private object BasicInfo1 : Adapter<SaveBasicInfoMutation.BasicInfo1> {
        /**
         * Indexes 0 to 4 map in order to the when branches below. firstName and lastName are read
         * with non-null adapters, and the other three with nullable ones.
         */
        private val NAMES = listOf("firstName", "lastName", "phoneNumber", "emailAddress", "yearOfBirth")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasicInfoMutation.BasicInfo1 {
            var firstName: String? = null
            var lastName: String? = null
            var phoneNumber: String? = null
            var emailAddress: String? = null
            var yearOfBirth: Int? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> emailAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> yearOfBirth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // firstName and lastName must both have appeared, or !! throws. phoneNumber,
            // emailAddress and yearOfBirth stay null when they are absent or JSON null.
            return SaveBasicInfoMutation.BasicInfo1(firstName = firstName!!, lastName = lastName!!, phoneNumber = phoneNumber, emailAddress = emailAddress, yearOfBirth = yearOfBirth)
        }

        /**
         * Writes all five keys in NAMES order and emits JSON null for missing optional values, so
         * the output always has the same keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBasicInfoMutation.BasicInfo1) {
            writer.name("firstName")
            StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
            writer.name("lastName")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("phoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
            writer.name("emailAddress")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
            writer.name("yearOfBirth")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearOfBirth)
        }
    }
}
