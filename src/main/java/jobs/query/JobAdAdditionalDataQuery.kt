/*
 * Describes one GraphQL query for Apollo Kotlin that fetches, in a single request, employer
 * records for a list of UUIDs and posting company names for a list of IDs. The two constructor
 * lists are the query variables: serializeVariables hands the whole instance to IdsInputAdapter to
 * write them as JSON, and adapter supplies the reader that builds Data from the response. The
 * nested classes mirror the selection set in queryText, so Data.jobOfferQuery holds the employers
 * and companyNames aliases, each a nullable list of nullable entries. Every type is a value holder
 * whose equals, hashCode and toString cover all of its constructor fields.
 */
package jobs.query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj
import graphql.adapters.IdsInputAdapter
import graphql.adapters.JobOfferQueryAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * UUIDs feed the Employers field and IDs feed the JobOffers field of queryText; the text declares
 * both as non-null lists of non-null IDs, though either list may be empty.
 */
class JobAdAdditionalDataQuery(
  val UUIDs: List<String>,
  val IDs: List<String>,
) : Query<JobAdAdditionalDataQuery.Data> {
  /**
   * Returns the companion constant unchanged; nothing here derives it from queryText, so editing
   * the text leaves this value as it is.
   */
  override fun id(): String = QUERY_DOCUMENT_ID

  override fun document(): String = queryText()

  override fun name(): String = "JobAdAdditionalDataQuery"

  /**
   * Passes this whole query object, not the two lists one by one, so the adapter reads UUIDs and
   * IDs from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      IdsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps JobOfferQueryAdapter as an object adapter, and that adapter is what turns the
   * response data object into Data.
   */
  override fun adapter(): Adapter<Data> = JobOfferQueryAdapter.obj()

  /**
   * Describes the response root as a field named data of GraphQL type Query, with no selections
   * attached here.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Lists compare element by element and in order, so two queries with the same IDs in a different
   * order are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JobAdAdditionalDataQuery) return false
    if (UUIDs != other.UUIDs) return false
    if (IDs != other.IDs) return false
    return true
  }

  /**
   * With both lists empty, each List.hashCode is 1, so the result is 31 * 1 + 1 = 32.
   */
  override fun hashCode(): Int {
    var result = UUIDs.hashCode()
    result = 31 * result + IDs.hashCode()
    return result
  }

  override fun toString(): String = "JobAdAdditionalDataQuery(UUIDs=$UUIDs, IDs=$IDs)"

  class Data(
    val jobOfferQuery: JobOfferResult?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (jobOfferQuery != other.jobOfferQuery) return false
      return true
    }

    override fun hashCode(): Int {
      var result = jobOfferQuery?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Data(jobOfferQuery=$jobOfferQuery)"
  }

  /**
   * employers and companyNames match the aliases of the Employers and JobOffers fields in
   * queryText; the lists and their entries may all be null.
   */
  class JobOfferResult(
    val employers: List<Employer?>?,
    val companyNames: List<CompanyName?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JobOfferResult) return false
      if (employers != other.employers) return false
      if (companyNames != other.companyNames) return false
      return true
    }

    override fun hashCode(): Int {
      // hashCode() on a nullable list yields 0 for null, so with both lists null the result is 31
      // * 0 + 0 = 0.
      var result = employers.hashCode()
      result = 31 * result + (companyNames?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "JobOfferQuery(employers=$employers, companyNames=$companyNames)"
  }

  /**
   * One entry of the JobOffers list; ID and __typename are non-null, while the nested companyName
   * may be null.
   */
  class CompanyName(
    val ID: String,
    val postingComponent: PostingComponent,
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CompanyName) return false
      if (ID != other.ID) return false
      if (postingComponent != other.postingComponent) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int {
      var result = ID.hashCode()
      result = 31 * result + postingComponent.hashCode()
      result = 31 * result + __typename.hashCode()
      return result
    }

    override fun toString(): String = "CompanyName(ID=$ID, postingComponent=$postingComponent, __typename=$__typename)"
  }

  class PostingComponent(
    val companyName: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PostingComponent) return false
      if (companyName != other.companyName) return false
      return true
    }

    override fun hashCode(): Int {
      var result = companyName?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "PostingComponent(companyName=$companyName)"
  }

  class Employer(
    val id: String,
    val hasProfile: Boolean,
    val companyName: String?,
    val logoThumbnails: LogoThumbnails?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Employer) return false
      if (id != other.id) return false
      if (hasProfile != other.hasProfile) return false
      if (companyName != other.companyName) return false
      if (logoThumbnails != other.logoThumbnails) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + hasProfile.hashCode()
      result = 31 * result + (companyName?.hashCode() ?: 0)
      result = 31 * result + (logoThumbnails?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Employer(id=$id, hasProfile=$hasProfile, companyName=$companyName, logoThumbnails=$logoThumbnails)"
  }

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
   * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
   */
  companion object {
    // GraphQL document sent for this operation, on a single line
    fun queryText(): String = "query JobAdAdditionalDataQuery(${'$'}UUIDs: [ID!]!, ${'$'}IDs: [ID!]!) { " +
        "jobOfferQuery: JobOffer { " +
        "employers: Employers(UUIDs: ${'$'}UUIDs) { id hasProfile companyName logoThumbnails { M } } " +
        "companyNames: JobOffers(IDs: ${'$'}IDs) { ID postingComponent { companyName } __typename } } }"

    /**
     * Operation identifier returned by id(); treat it as an opaque value.
     */
    const val QUERY_DOCUMENT_ID: String = "59f6817ebc40dbaae2515b4a159adc855bba83e3015b1284fc65ea1224741408"
  }
}
