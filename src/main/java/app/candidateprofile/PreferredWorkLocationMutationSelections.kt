/*
 * Maps PreferredWorkLocationMutation's JSON data to its Data classes and back through four nested
 * adapters: the public one reads candidateProfile, then CandidateProfile, PreferredLocation and
 * Location each read one level down. Each fromJson collects fields into local nullable variables
 * while selectName returns an index into that adapter's NAMES. It stops on any other result and
 * then builds the object, and obj() around each nested adapter opens and closes its braces. Only
 * candidateProfile may be null; every field below it is required and checked with !!.
 */
package app.candidateprofile

import applyform.graphql.PreferredWorkLocationMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads PreferredWorkLocationMutation's response: candidateProfile { preferredLocation { location { name cityId districtId } locationRange } }. */
object PreferredWorkLocationMutationSelections : Adapter<PreferredWorkLocationMutation.Data> {
    private val NAMES = listOf("candidateProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredWorkLocationMutation.Data {
        var candidateProfile: PreferredWorkLocationMutation.CandidateProfile? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // nullable() lets a JSON null for candidateProfile become a null
                // Data.candidateProfile.
                0 -> candidateProfile = CandidateProfile.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PreferredWorkLocationMutation.Data(candidateProfile = candidateProfile)
    }

    /**
     * Writes candidateProfile, or JSON null through nullable(), inside an object the caller has
     * opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredWorkLocationMutation.Data) {
        writer.name("candidateProfile")
        CandidateProfile.obj().nullable().toJson(writer, customScalarAdapters, value.candidateProfile)
    }

    private object CandidateProfile : Adapter<PreferredWorkLocationMutation.CandidateProfile> {
        private val NAMES = listOf("preferredLocation")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredWorkLocationMutation.CandidateProfile {
            var preferredLocation: PreferredWorkLocationMutation.PreferredLocation? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // There is no nullable() wrapper here, unlike candidateProfile, because the
                    // field is required. If it never appears, preferredLocation!! throws a
                    // NullPointerException.
                    0 -> preferredLocation = PreferredLocation.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PreferredWorkLocationMutation.CandidateProfile(preferredLocation = preferredLocation!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredWorkLocationMutation.CandidateProfile) {
            writer.name("preferredLocation")
            PreferredLocation.obj().toJson(writer, customScalarAdapters, value.preferredLocation)
        }
    }

    private object PreferredLocation : Adapter<PreferredWorkLocationMutation.PreferredLocation> {
        /**
         * The order of NAMES sets the indexes matched in fromJson: 0 is location and 1 is
         * locationRange. Reordering the list means renumbering the when branches.
         */
        private val NAMES = listOf("location", "locationRange")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredWorkLocationMutation.PreferredLocation {
            var location: PreferredWorkLocationMutation.Location? = null
            var locationRange: Int? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> location = Location.obj().fromJson(reader, customScalarAdapters)
                    1 -> locationRange = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields must have appeared. For example, JSON with location but no locationRange
            // throws at locationRange!!.
            return PreferredWorkLocationMutation.PreferredLocation(location = location!!, locationRange = locationRange!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredWorkLocationMutation.PreferredLocation) {
            writer.name("location")
            Location.obj().toJson(writer, customScalarAdapters, value.location)
            writer.name("locationRange")
            IntAdapter.toJson(writer, customScalarAdapters, value.locationRange)
        }
    }

    private object Location : Adapter<PreferredWorkLocationMutation.Location> {
        /**
         * Indexes 0, 1 and 2 map to name, cityId and districtId in the when below.
         */
        private val NAMES = listOf("name", "cityId", "districtId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredWorkLocationMutation.Location {
            var name: String? = null
            var cityId: Int? = null
            var districtId: Int? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cityId = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> districtId = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three fields are required. A location object missing cityId throws a
            // NullPointerException at cityId!!, even if name and districtId were read.
            return PreferredWorkLocationMutation.Location(name = name!!, cityId = cityId!!, districtId = districtId!!)
        }

        /**
         * Fields are written in NAMES order without braces; the obj() call in
         * PreferredLocation.toJson wraps them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferredWorkLocationMutation.Location) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("cityId")
            IntAdapter.toJson(writer, customScalarAdapters, value.cityId)
            writer.name("districtId")
            IntAdapter.toJson(writer, customScalarAdapters, value.districtId)
        }
    }
}
