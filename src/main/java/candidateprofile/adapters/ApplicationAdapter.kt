/*
 * Converts an Application object of the GetJobsApplicationQuery response between JSON and its
 * Kotlin class. fromJson walks the object's keys with selectName and sends each one to a scalar
 * adapter or to ProfileItemAdapter, ProfileLinkAdapter or ApplicationLinkAdapter. It then checks
 * the six required fields and builds the result. toJson writes the same keys back in
 * RESPONSE_NAMES order. The when branches depend on the index order of RESPONSE_NAMES, so the two
 * must change together.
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
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery.ProfileItem as Ad
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery.Application
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery.ApplicationLink as Cv
import com.syletia.jobs.candidateprofile.impl.GetJobsApplicationQuery.ProfileLink

object ApplicationAdapter : Adapter<Application> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Application {
        // Every field starts as null so that a key missing from the JSON can be told apart. Keys
        // may arrive in any order, and a repeated key keeps its last value.
        var ad: Ad? = null
        var createdAt: String? = null
        var withProfile: Boolean? = null
        var employerID: String? = null
        var id: String? = null
        var cancelledAt: String? = null
        var isCancelled: Boolean? = null
        var employerStatus: String? = null
        var employerStatusChangedAt: String? = null
        var attachments: List<ProfileLink?>? = null
        var cv: Cv? = null
        var __typename: String? = null

        // selectName gives the index of the next key in RESPONSE_NAMES, and any other result, such
        // as reaching the end of the object, leaves the loop. Example: the key "isCancelled"
        // yields 6 and is read as a Boolean.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ad may be JSON null, and obj() reads the nested object through
                // ProfileItemAdapter.
                0 ->
                    ad =
                        ProfileItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> withProfile = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> employerID = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // cancelledAt, employerStatus and employerStatusChangedAt use
                // NullableStringAdapter, so an explicit null is kept as null instead of failing.
                5 ->
                    cancelledAt =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> isCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 ->
                    employerStatus =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 ->
                    employerStatusChangedAt =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and its entries may be null. The array [null, {...}] gives a
                // two-element list whose first entry is null, while a JSON null gives a null list.
                9 ->
                    attachments =
                        ProfileLinkAdapter.obj().nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                10 ->
                    cv =
                        ApplicationLinkAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                11 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // These six fields are required. If a key was absent its variable is still null and !!
        // throws NullPointerException; otherwise the checks smart-cast the vars to non-null for
        // the constructor.
        createdAt!!
        withProfile!!
        employerID!!
        id!!
        isCancelled!!
        __typename!!

        // Arguments are positional, so their order must follow the Application constructor.
        return Application(
            ad,
            createdAt,
            withProfile,
            employerID,
            id,
            cancelledAt,
            isCancelled,
            employerStatus,
            employerStatusChangedAt,
            attachments,
            cv,
            __typename,
        )
    }

    /**
     * Writes only the field names and values; opening and closing the surrounding object is left
     * to the caller, as obj() does for nested adapters.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Application,
    ) {
        writer.name("ad")
        ProfileItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ad)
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
        writer.name("attachments")
        // A null list is written as JSON null, and null entries inside a list are written as null
        // too.
        ProfileLinkAdapter.obj().nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.attachments,
        )
        writer.name("cv")
        ApplicationLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cv)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * The position in this list is the index that selectName returns and the when branches match
     * on, for example "cv" is 10.
     */
    val RESPONSE_NAMES =
        listOf(
            "ad",
            "createdAt",
            "withProfile",
            "employerID",
            "id",
            "cancelledAt",
            "isCancelled",
            "employerStatus",
            "employerStatusChangedAt",
            "attachments",
            "cv",
            "__typename",
        )
}
