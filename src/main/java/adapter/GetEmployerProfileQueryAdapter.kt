/*
 * Serializes the uuid variable of GetEmployerProfileQuery and converts its response between JSON
 * and the query's Data, Profile, Headquarters, Recruitment and Step classes. Each private adapter
 * handles one object level and passes nested objects to the next through obj(), which wraps the
 * read or write in beginObject and endObject. list() and nullable() add array and null handling on
 * top of that. Reading loops on selectName until no listed name remains, collecting fields into
 * locals before one constructor call. Fields marked !! are required, and a missing one throws
 * NullPointerException.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import employer.profile.adapters.BenefitTypeAdapter
import employer.profile.adapters.IndustryAdapter
import employer.query.GetEmployerProfileQuery

/** The GetEmployerProfile query's variables: the one uuid. */
object GetEmployerProfileQueryAdapter {
    /**
     * Writes only the name and value, so the caller must already have opened the variables object.
     * uuid goes out through StringAdapter as a non-null string.
     */
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerProfileQuery) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}

/**
 * The GetEmployerProfile query's data, field by field as text() selects them: { profile { ... headquarters { ... }
 * benefits recruitment { id name steps { title description } } ... } }. benefits are BenefitType values.
 */
object GetEmployerProfileQuerySelections : Adapter<GetEmployerProfileQuery.Data> {
    /**
     * The one root field, so selectName returns 0 for it and anything else ends the loop.
     */
    private val FIELD_NAMES = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEmployerProfileQuery.Data {
        var profile: GetEmployerProfileQuery.Profile? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // profile is nullable: a JSON null gives a null Profile, and Data is still built.
                0 -> profile = ProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a response without profile also yields Data with profile null.
        return GetEmployerProfileQuery.Data(profile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerProfileQuery.Data) {
        writer.name("profile")
        ProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }

    private object ProfileAdapter : Adapter<GetEmployerProfileQuery.Profile> {
        /**
         * Positions in this list are the indices used in fromJson, both in the when branches and
         * in texts. Inserting a name shifts every later index, so new names belong at the end,
         * with matching changes to the constructor call.
         */
        private val FIELD_NAMES = listOf(
            "id", "companyName", "tagline", "description", "logoUrl", "industry", "companySize", "companyUrl",
            "facebookUrl", "twitterUrl", "linkedinUrl", "instagramUrl", "youtubeUrl", "headquarters", "benefits",
            "recruitment", "email", "phone", "bannerUrl"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEmployerProfileQuery.Profile {
            var id: String? = null
            // Has one slot per name, indexed by position, though only the plain string fields use
            // theirs. Slots 0, 5, 13, 14 and 15 stay null because those indices take their own
            // branches. For example, a tagline value arrives as index 2 and lands in texts[2].
            val texts = arrayOfNulls<String>(FIELD_NAMES.size)
            var industry: com.syletia.jobs.employerprofile.impl.type.Industry? = null
            var headquarters: GetEmployerProfileQuery.Headquarters? = null
            var benefits: List<com.syletia.jobs.employerprofile.impl.type.BenefitType>? = null
            var recruitment: List<GetEmployerProfileQuery.Recruitment>? = null
            while (true) {
                // Every listed index other than 0, 5, 13, 14 and 15 is a nullable string field, so
                // the else branch stores it by index. -1 ends the loop.
                when (val index = reader.selectName(FIELD_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> industry = IndustryAdapter.nullable().fromJson(reader, customScalarAdapters)
                    13 -> headquarters = HeadquartersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // benefits is a nullable list of BenefitType values read by
                    // BenefitTypeAdapter. recruitment is a nullable list of objects, each read by
                    // RecruitmentAdapter.
                    14 -> benefits = BenefitTypeAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    15 -> recruitment = RecruitmentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    -1 -> break
                    else -> texts[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
            }
            // id is the only required profile field. Every other field may be null or absent and
            // is passed through as null.
            return GetEmployerProfileQuery.Profile(
                id = id!!, companyName = texts[1], tagline = texts[2], description = texts[3], logoUrl = texts[4],
                industry = industry, companySize = texts[6], companyUrl = texts[7], facebookUrl = texts[8],
                twitterUrl = texts[9], linkedinUrl = texts[10], instagramUrl = texts[11], youtubeUrl = texts[12],
                headquarters = headquarters, benefits = benefits, recruitment = recruitment, email = texts[16],
                phone = texts[17], bannerUrl = texts[18]
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerProfileQuery.Profile) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // The plain string fields are written as name and value pairs in one loop, with null
            // ones written as JSON null. They come after id and before the structured fields, not
            // in FIELD_NAMES order.
            val texts = listOf(
                "companyName" to value.companyName, "tagline" to value.tagline, "description" to value.description,
                "logoUrl" to value.logoUrl, "companySize" to value.companySize, "companyUrl" to value.companyUrl,
                "facebookUrl" to value.facebookUrl, "twitterUrl" to value.twitterUrl, "linkedinUrl" to value.linkedinUrl,
                "instagramUrl" to value.instagramUrl, "youtubeUrl" to value.youtubeUrl, "email" to value.email,
                "phone" to value.phone, "bannerUrl" to value.bannerUrl
            )
            texts.forEach { (name, text) ->
                writer.name(name)
                NullableStringAdapter.toJson(writer, customScalarAdapters, text)
            }
            // The structured fields use the same nullable wrappers as fromJson, so a null
            // industry, headquarters, benefits or recruitment is written as JSON null.
            writer.name("industry")
            IndustryAdapter.nullable().toJson(writer, customScalarAdapters, value.industry)
            writer.name("headquarters")
            HeadquartersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.headquarters)
            writer.name("benefits")
            BenefitTypeAdapter.list().nullable().toJson(writer, customScalarAdapters, value.benefits)
            writer.name("recruitment")
            RecruitmentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.recruitment)
        }
    }

    private object HeadquartersAdapter : Adapter<GetEmployerProfileQuery.Headquarters> {
        private val FIELD_NAMES = listOf("city", "zipCode", "region", "streetName", "streetNumber", "lat", "lng")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEmployerProfileQuery.Headquarters {
            // Holds five slots for the string fields at indices 0 to 4 (city through
            // streetNumber). lat and lng at 5 and 6 have their own branches, so the else branch
            // never indexes past the array.
            val texts = arrayOfNulls<String>(5)
            var lat: Double? = null
            var lng: Double? = null
            while (true) {
                when (val index = reader.selectName(FIELD_NAMES)) {
                    5 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    -1 -> break
                    else -> texts[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
            }
            // city, lat and lng are required. city is read as a nullable string, but a null or
            // missing city throws here, as do missing coordinates. Arguments are passed by
            // position, so their order must match the Headquarters constructor.
            return GetEmployerProfileQuery.Headquarters(texts[0]!!, texts[1], texts[2], texts[3], texts[4], lat!!, lng!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerProfileQuery.Headquarters) {
            writer.name("city")
            // city is written as a non-null string, matching the !! in fromJson.
            StringAdapter.toJson(writer, customScalarAdapters, value.city)
            writer.name("zipCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
            writer.name("region")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
            writer.name("streetName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.streetName)
            writer.name("streetNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.streetNumber)
            writer.name("lat")
            // lat and lng are written as JSON numbers through DoubleAdapter.
            DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
            writer.name("lng")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
        }
    }

    private object RecruitmentAdapter : Adapter<GetEmployerProfileQuery.Recruitment> {
        /**
         * Indices 0, 1 and 2 stand for id, name and steps in the when below.
         */
        private val FIELD_NAMES = listOf("id", "name", "steps")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEmployerProfileQuery.Recruitment {
            var id: String? = null
            var name: String? = null
            var steps: List<GetEmployerProfileQuery.Step>? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // steps is a required list of required Step objects: neither the list nor its
                    // elements are wrapped in nullable().
                    2 -> steps = StepAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three fields are required, and a missing one throws NullPointerException.
            return GetEmployerProfileQuery.Recruitment(id!!, name!!, steps!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerProfileQuery.Recruitment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("steps")
            StepAdapter.obj().list().toJson(writer, customScalarAdapters, value.steps)
        }
    }

    private object StepAdapter : Adapter<GetEmployerProfileQuery.Step> {
        private val FIELD_NAMES = listOf("title", "description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEmployerProfileQuery.Step {
            var title: String? = null
            var description: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both step fields are required, so a step missing its title or description throws
            // here.
            return GetEmployerProfileQuery.Step(title!!, description!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEmployerProfileQuery.Step) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
