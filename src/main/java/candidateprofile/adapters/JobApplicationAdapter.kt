/*
 * Converts one application entry of MyApplicationsListQuery between JSON and its model, and serves
 * as the per-element adapter ApplicationsPageAdapter uses for its applications list. Reading fills
 * one local per field as names arrive in any order, then checks the required ones while building
 * the result. Nested ad, attachments and cv objects go to AdvertAdapter, AttachmentAdapter and
 * ProfileLinkAdapter3. Writing emits all fourteen fields in the order of responseNames.
 */
package candidateprofile.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.MyApplicationsListQuery

object JobApplicationAdapter : Adapter<MyApplicationsListQuery.Application> {
    /**
     * Index i in this list must match branch i in fromJson, so inserting a name shifts every later
     * branch and both must change together. For example, a new name at position 2 would make
     * withProfile arrive as index 3.
     */
    val responseNames = listOf("ad", "createdAt", "withProfile", "employerID", "id", "cancelledAt", "isCancelled", "employerStatus", "employerStatusChangedAt", "hasBeenReadByEmployer", "employerMeetingDate", "attachments", "cv", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyApplicationsListQuery.Application {
        // Every local starts null, so fields missing from the response can be told apart from
        // present ones when the result is built.
        var ad: MyApplicationsListQuery.Ad? = null
        var createdAt: String? = null
        var withProfile: Boolean? = null
        var employerID: String? = null
        var id: String? = null
        var cancelledAt: String? = null
        var isCancelled: Boolean? = null
        var employerStatus: String? = null
        var employerStatusChangedAt: String? = null
        var hasBeenReadByEmployer: Boolean? = null
        var employerMeetingDate: String? = null
        var attachments: List<MyApplicationsListQuery.Attachment?>? = null
        var cv: MyApplicationsListQuery.Cv? = null
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                // ad may be JSON null. obj() has AdvertAdapter read only the fields, while the
                // wrapper handles the object braces.
                0 -> ad = AdvertAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // StringAdapter and BooleanAdapter expect a non-null value, and the !! checks
                // further down rely on these fields having been read.
                1 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> withProfile = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> employerID = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter maps JSON null to null, so cancelledAt, employerStatus,
                // employerStatusChangedAt and employerMeetingDate may be null.
                5 -> cancelledAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> isCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> employerStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> employerStatusChangedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> hasBeenReadByEmployer = BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> employerMeetingDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each attachment in it may be null.
                11 -> attachments = AttachmentAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // The cv object is optional and is decoded by ProfileLinkAdapter3.
                12 -> cv = ProfileLinkAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                13 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The !! checks make construction throw NullPointerException when any of createdAt,
        // withProfile, employerID, id, isCancelled, hasBeenReadByEmployer or __typename was not
        // read. The other fields stay null when absent.
        return MyApplicationsListQuery.Application(
            ad = ad,
            createdAt = createdAt!!, withProfile = withProfile!!, employerID = employerID!!, id = id!!,
            cancelledAt = cancelledAt,
            isCancelled = isCancelled!!,
            employerStatus = employerStatus,
            employerStatusChangedAt = employerStatusChangedAt,
            hasBeenReadByEmployer = hasBeenReadByEmployer!!,
            employerMeetingDate = employerMeetingDate,
            attachments = attachments,
            cv = cv, __typename = __typename!!
        )
    }

    /**
     * Writes only name/value pairs, because the obj() wrapper in ApplicationsPageAdapter opens and
     * closes the surrounding JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyApplicationsListQuery.Application) {
        writer.name("ad")
        AdvertAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ad)

        writer.name("createdAt")
        StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("withProfile")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withProfile)

        writer.name("employerID")
        StringAdapter.toJson(writer, customScalarAdapters, value.employerID)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("cancelledAt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelledAt)

        writer.name("isCancelled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancelled)

        writer.name("employerStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerStatus)

        writer.name("employerStatusChangedAt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerStatusChangedAt)

        writer.name("hasBeenReadByEmployer")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBeenReadByEmployer)

        writer.name("employerMeetingDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerMeetingDate)

        writer.name("attachments")
        // The wrapper chain must mirror the one in fromJson so that this adapter can read the
        // output back.
        AttachmentAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.attachments)

        writer.name("cv")
        ProfileLinkAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.cv)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
