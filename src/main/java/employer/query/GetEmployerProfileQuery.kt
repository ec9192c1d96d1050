/*
 * Defines a GraphQL query that fetches one employer profile by its uuid, built on the Apollo Query
 * contract. The Apollo runtime gets the operation from document(), name() and id(). It writes the
 * uuid variable through GetEmployerProfileQueryAdapter, and decodes the response with the adapter
 * from GetEmployerProfileQuerySelections into the nested Data classes. Those classes mirror the
 * selection set in text() field for field, so a change to one needs the same change to the other.
 */
package employer.query

import adapter.GetEmployerProfileQueryAdapter
import adapter.GetEmployerProfileQuerySelections
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.employerprofile.impl.type.BenefitType
import com.syletia.jobs.employerprofile.impl.type.Industry

/**
 * Because this is a data class, two queries with the same uuid are equal and hash alike.
 */
data class GetEmployerProfileQuery(val uuid: String) : Query<GetEmployerProfileQuery.Data> {
    companion object {
        /**
         * The escaped dollar signs keep the GraphQL variable sigil literal instead of starting a
         * Kotlin string template.
         */
        fun text() =
            "query GetEmployerProfile(\$uuid: String!) { profile(uuid: \$uuid) { id companyName tagline description logoUrl industry companySize companyUrl facebookUrl twitterUrl linkedinUrl instagramUrl youtubeUrl headquarters { city zipCode region streetName streetNumber lat lng } benefits recruitment { id name steps { title description } } email phone bannerUrl } }"
    }

    /**
     * A fixed identifier for this operation, returned as is; it has to stay paired with the
     * document text it stands for.
     */
    override fun id() =
        "751337a252de6767390a1c7e41dd5a6c86cc4e58d4fab21660ced23265015789"

    override fun document() = text()

    override fun name() =
        "GetEmployerProfile"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        GetEmployerProfileQueryAdapter
            .serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
        GetEmployerProfileQuerySelections.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * profile is nullable, so callers must handle a response that carries no profile.
     */
    data class Data(
        val profile: Profile?
    ) : Query.Data

    data class Profile(
        val id: String,
        val companyName: String?,
        val tagline: String?,
        val description: String?,
        val logoUrl: String?,
        val industry: Industry?,
        val companySize: String?,
        val companyUrl: String?,
        val facebookUrl: String?,
        val twitterUrl: String?,
        val linkedinUrl: String?,
        val instagramUrl: String?,
        val youtubeUrl: String?,
        val headquarters: Headquarters?,
        val benefits: List<BenefitType>?,
        val recruitment: List<Recruitment>?,
        val email: String?,
        val phone: String?,
        val bannerUrl: String?
    )

    /**
     * Only city, lat and lng are non-null, so a headquarters value always has coordinates even
     * when street or postal details are absent.
     */
    data class Headquarters(
        val city: String,
        val zipCode: String?,
        val region: String?,
        val streetName: String?,
        val streetNumber: String?,
        val lat: Double,
        val lng: Double
    )

    /**
     * steps is a non-null list, though it may be empty.
     */
    data class Recruitment(
        val id: String,
        val name: String,
        val steps: List<Step>
    )

    data class Step(
        val title: String,
        val description: String
    )
}
