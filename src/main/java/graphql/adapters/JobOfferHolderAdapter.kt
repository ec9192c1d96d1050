/*
 * Reads and writes the jobOfferQuery response as a chain of nested adapters. JobOfferHolderAdapter
 * hands the jobOffer object to JobOfferAdapter, which hands employer to EmployerAdapter, its
 * logoThumbnails to LogoThumbnailsAdapter, and postingComponent to PostingComponentAdapter. Each
 * nested fromJson reads inside an object opened by the obj() wrapper its parent uses and collects
 * values by the index selectName returns. An unhandled index ends the loop, and then the model is
 * built. Each toJson writes all its names in RESPONSE_NAMES order, nulls included.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import jobs.query.JobOfferQuery.Employer
import jobs.query.JobOfferQuery.JobOffer
import jobs.query.JobOfferQuery.JobOfferHolder
import jobs.query.JobOfferQuery.LogoThumbnails
import jobs.query.JobOfferQuery.PostingComponent

/**
 * Reads JobOfferQuery's jobOfferQuery object: { jobOffer { userUUID employer { ... }
 * postingComponent { gdprClause companyName } __typename } __typename }. A missing required field
 * fails the parse; the nullable ones stay null when absent.
 */
object JobOfferHolderAdapter : Adapter<JobOfferHolder> {
  /**
   * Indexes 0 and 1 are the when branches below, so the list order and the branches must change
   * together.
   */
  val RESPONSE_NAMES: List<String> = listOf("jobOffer", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JobOfferHolder {
    var jobOffer: JobOffer? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // JSON null gives a null jobOffer, and obj() opens the nested object for JobOfferAdapter.
        0 -> jobOffer = JobOfferAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required, so if it never arrived the !! throws; a missing jobOffer stays null.
    return JobOfferHolder(jobOffer = jobOffer, __typename = typename!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JobOfferHolder) {
    writer.name("jobOffer")
    JobOfferAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.jobOffer)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }

  object JobOfferAdapter : Adapter<JobOffer> {
    /**
     * userUUID is index 0 and the only nullable field of the four.
     */
    val RESPONSE_NAMES: List<String> = listOf("userUUID", "employer", "postingComponent", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JobOffer {
      var userUUID: String? = null
      var employer: Employer? = null
      var postingComponent: PostingComponent? = null
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userUUID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> employer = EmployerAdapter.obj().fromJson(reader, customScalarAdapters)
          2 -> postingComponent = PostingComponentAdapter.obj().fromJson(reader, customScalarAdapters)
          3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // employer, postingComponent and __typename are asserted with !!, so a missing one throws;
      // postingComponent must be present even though both its own fields may be null.
      return JobOffer(
        userUUID = userUUID,
        employer = employer!!,
        postingComponent = postingComponent!!,
        __typename = typename!!,
      )
    }

    /**
     * userUUID is written even when null, as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JobOffer) {
      writer.name("userUUID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userUUID)
      writer.name("employer")
      EmployerAdapter.obj().toJson(writer, customScalarAdapters, value.employer)
      writer.name("postingComponent")
      PostingComponentAdapter.obj().toJson(writer, customScalarAdapters, value.postingComponent)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object EmployerAdapter : Adapter<Employer> {
    /**
     * Seven names, matching indexes 0 to 6 in the branches below.
     */
    val RESPONSE_NAMES: List<String> =
      listOf("isVerified", "hasProfile", "companyName", "description", "bannerUrl", "logoUrl", "logoThumbnails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Employer {
      var isVerified: Boolean? = null
      var hasProfile: Boolean? = null
      var companyName: String? = null
      var description: String? = null
      var bannerUrl: String? = null
      var logoUrl: String? = null
      var logoThumbnails: LogoThumbnails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasProfile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> bannerUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // logoThumbnails may be JSON null; when it is an object, LogoThumbnailsAdapter requires
          // its M field.
          6 -> logoThumbnails = LogoThumbnailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isVerified and hasProfile are the only required fields; the five others stay null when
      // absent or null, so an employer object holding just the two flags is enough.
      return Employer(
        isVerified = isVerified!!,
        hasProfile = hasProfile!!,
        companyName = companyName,
        description = description,
        bannerUrl = bannerUrl,
        logoUrl = logoUrl,
        logoThumbnails = logoThumbnails,
      )
    }

    /**
     * The flags go through BooleanAdapter and the optional fields through their nullable adapters,
     * so nulls come out as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Employer) {
      writer.name("isVerified")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVerified)
      writer.name("hasProfile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasProfile)
      writer.name("companyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("bannerUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerUrl)
      writer.name("logoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
      writer.name("logoThumbnails")
      LogoThumbnailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.logoThumbnails)
    }
  }

  object LogoThumbnailsAdapter : Adapter<LogoThumbnails> {
    val RESPONSE_NAMES: List<String> = listOf("M")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoThumbnails {
      var m: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> m = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // M is required inside the object, and an object without it throws here.
      return LogoThumbnails(M = m!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoThumbnails) {
      writer.name("M")
      StringAdapter.toJson(writer, customScalarAdapters, value.M)
    }
  }

  object PostingComponentAdapter : Adapter<PostingComponent> {
    /**
     * gdprClause is index 0 and companyName is index 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("gdprClause", "companyName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostingComponent {
      var gdprClause: String? = null
      var companyName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gdprClause = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are optional, so an empty postingComponent object reads as
      // PostingComponent(null, null).
      return PostingComponent(gdprClause = gdprClause, companyName = companyName)
    }

    /**
     * Both names are always written, null as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostingComponent) {
      writer.name("gdprClause")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gdprClause)
      writer.name("companyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
    }
  }
}
