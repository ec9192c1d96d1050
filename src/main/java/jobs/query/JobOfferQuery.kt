/*
 * Describes one GraphQL query for Apollo Kotlin that loads a single job offer by its ID together
 * with its employer profile and posting details. ID is the only variable: serializeVariables
 * passes the whole query to JobOfferQueryVariablesAdapter to write it, and adapter supplies
 * JobOfferQueryDataAdapter to read the response into Data. Data nests JobOfferHolder, which holds
 * the optional JobOffer and the typename of the outer field, and JobOffer carries the non-null
 * Employer and PostingComponent selected in queryText. Every nested type is a value holder whose
 * equals, hashCode and toString cover all of its fields.
 */
package jobs.query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj
import graphql.adapters.JobOfferQueryDataAdapter
import graphql.adapters.JobOfferQueryVariablesAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * ID is declared ID! in queryText, so it is non-null here as well.
 */
class JobOfferQuery(
  val ID: String,
) : Query<JobOfferQuery.Data> {
  /**
   * Returns the companion constant as is; changing queryText does not change this value.
   */
  override fun id(): String = QUERY_DOCUMENT_ID

  override fun document(): String = queryText()

  override fun name(): String = "JobOfferQuery"

  /**
   * The adapter receives the query object itself and reads ID from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      JobOfferQueryVariablesAdapter.write(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter as an object adapter; it builds Data from the response data
   * object.
   */
  override fun adapter(): Adapter<Data> = JobOfferQueryDataAdapter.obj()

  /**
   * Names the response root data with GraphQL type Query, without any selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobOfferQuery) return false
    if (ID != other.ID) return false
    return true
  }

  /**
   * The hash is simply the ID's hash, so a query with ID "a" hashes to 97, and equal IDs give
   * equal queries and equal hashes.
   */
  override fun hashCode(): Int {
    var result = ID.hashCode()
    return result
  }

  override fun toString(): String = "JobOfferQuery(ID=$ID)"

  class Data(
    val jobOfferQuery: JobOfferHolder?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (jobOfferQuery != other.jobOfferQuery) return false
      return true
    }

    override fun hashCode(): Int {
      // A null jobOfferQuery hashes to 0.
      var result = jobOfferQuery?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Data(jobOfferQuery=$jobOfferQuery)"
  }

  /**
   * The outer holder for the aliased JobOffer field; jobOffer may be null, while __typename is
   * always present.
   */
  class JobOfferHolder(
    val jobOffer: JobOffer?,
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JobOfferHolder) return false
      if (jobOffer != other.jobOffer) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int {
      // With jobOffer null, the result is 31 * 0 + __typename.hashCode(), so only the typename
      // counts.
      var result = jobOffer?.hashCode() ?: 0
      result = 31 * result + __typename.hashCode()
      return result
    }

    override fun toString(): String = "JobOfferQuery(jobOffer=$jobOffer, __typename=$__typename)"
  }

  /**
   * userUUID may be null, but employer and postingComponent are non-null, so a response lacking
   * them cannot fill this type.
   */
  class JobOffer(
    val userUUID: String?,
    val employer: Employer,
    val postingComponent: PostingComponent,
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JobOffer) return false
      if (userUUID != other.userUUID) return false
      if (employer != other.employer) return false
      if (postingComponent != other.postingComponent) return false
      if (__typename != other.__typename) return false
      return true
    }

    /**
     * Fields are folded in declaration order with multiplier 31, so reordering these lines changes
     * every hash value.
     */
    override fun hashCode(): Int {
      var result = userUUID?.hashCode() ?: 0
      result = 31 * result + employer.hashCode()
      result = 31 * result + postingComponent.hashCode()
      result = 31 * result + __typename.hashCode()
      return result
    }

    override fun toString(): String = "JobOffer(userUUID=$userUUID, employer=$employer, postingComponent=$postingComponent, __typename=$__typename)"
  }

  /**
   * Every string here except the nested M may be null; the two booleans are always present.
   */
  class Employer(
    val isVerified: Boolean,
    val hasProfile: Boolean,
    val companyName: String?,
    val description: String?,
    val bannerUrl: String?,
    val logoUrl: String?,
    val logoThumbnails: LogoThumbnails?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Employer) return false
      if (isVerified != other.isVerified) return false
      if (hasProfile != other.hasProfile) return false
      if (companyName != other.companyName) return false
      if (description != other.description) return false
      if (bannerUrl != other.bannerUrl) return false
      if (logoUrl != other.logoUrl) return false
      if (logoThumbnails != other.logoThumbnails) return false
      return true
    }

    override fun hashCode(): Int {
      // On the JVM, true hashes to 1231 and false to 1237, so isVerified true and hasProfile false
      // give 1231 * 31 + 1237 = 39398 before the nullable fields are added.
      var result = isVerified.hashCode()
      result = 31 * result + hasProfile.hashCode()
      result = 31 * result + (companyName?.hashCode() ?: 0)
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (bannerUrl?.hashCode() ?: 0)
      result = 31 * result + (logoUrl?.hashCode() ?: 0)
      result = 31 * result + (logoThumbnails?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Employer(isVerified=$isVerified, hasProfile=$hasProfile, companyName=$companyName, description=$description, bannerUrl=$bannerUrl, logoUrl=$logoUrl, logoThumbnails=$logoThumbnails)"
  }

  /**
   * M is the only thumbnail field selected in queryText and is non-null.
   */
  class LogoThumbnails(
    val M: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LogoThumbnails) return false
      if (M != other.M) return false
      return true
    }

    override fun hashCode(): Int {
      var result = M.hashCode()
      return result
    }

    override fun toString(): String = "LogoThumbnails(M=$M)"
  }

  /**
   * Both gdprClause and companyName are nullable, so a PostingComponent with both null hashes to
   * 0.
   */
  class PostingComponent(
    val gdprClause: String?,
    val companyName: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PostingComponent) return false
      if (gdprClause != other.gdprClause) return false
      if (companyName != other.companyName) return false
      return true
    }

    override fun hashCode(): Int {
      var result = gdprClause?.hashCode() ?: 0
      result = 31 * result + (companyName?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PostingComponent(gdprClause=$gdprClause, companyName=$companyName)"
  }

  /**
   * ${'$'} yields a literal dollar sign; the alias jobOfferQuery becomes Data.jobOfferQuery, and
   * the inner alias jobOffer becomes JobOfferHolder.jobOffer.
   */
  companion object {
    // GraphQL document sent for this operation, on a single line
    fun queryText(): String = "query JobOfferQuery(${'$'}ID: ID!) { " +
        "jobOfferQuery: JobOffer { " +
        "jobOffer: JobOffer(ID: ${'$'}ID) { " +
        "userUUID " +
        "employer { isVerified hasProfile companyName description bannerUrl logoUrl logoThumbnails { M } } " +
        "postingComponent { gdprClause companyName } " +
        "__typename } " +
        "__typename } }"

    /**
     * Operation identifier returned by id(); handle it only as an opaque value.
     */
    const val QUERY_DOCUMENT_ID: String = "be74275aab9eef3c17bb9ff9cc5bd2607e207a33d06d9d157ef4ad20f36ebfab"
  }
}
