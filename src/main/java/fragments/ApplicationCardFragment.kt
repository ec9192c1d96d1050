/*
 * Maps the MultiApplication card fragment between JSON and the immutable ApplicationCardFragment
 * value. ApplicationCardFragmentAdapter reads the fragment's names straight from the object the
 * fragment sits in. It hands scalar fields to Apollo's built-in adapters, the two enums to
 * ApplicationStatusAdapter and ApplicationRateAdapter, and the nested note and candidate objects
 * to NoteAdapter and CandidateAdapter through obj(). Reading collects values by their index in
 * RESPONSE_NAMES and builds the data class once the loop ends. Writing emits the same names in the
 * same order and leaves the enclosing object's braces to the caller.
 */
package fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import employer.panel.adapter.ApplicationRateAdapter
import employer.panel.adapter.ApplicationStatusAdapter

/**
 * Fragment ApplicationCard on MultiApplication, as the ApplicationCards document defines it: { id
 * jobAdId status postedAt read isCancelled isReApplication hasAttachments unreadMessagesCount rate
 * note { content } candidate { id firstName lastName isRemoved } }. Required and optional as the
 * application models (JobApplicationDetails, CandidateDetails, JobApplicationNote) have them.
 */
data class ApplicationCardFragment(
    val id: String,
    val jobAdId: String,
    val status: ApplicationStatus,
    val postedAt: String,
    val read: Boolean,
    val isCancelled: Boolean,
    val isReApplication: Boolean,
    val hasAttachments: Boolean,
    val unreadMessagesCount: Int,
    val rate: ApplicationRate,
    val note: Note?,
    val candidate: Candidate,
) : Fragment.Data {
    /**
     * A null content stays null inside the note, while a note that is JSON null gives a null Note
     * on the card, so the two cases stay apart.
     */
    data class Note(val content: String?)

    /**
     * Only lastName may be null; name joins the non-null parts with one space, so firstName Ann
     * with lastName null gives Ann, and Ann with Lee gives Ann Lee.
     */
    data class Candidate(val id: String, val firstName: String, val lastName: String?, val isRemoved: Boolean) {
        /** The name the application list shows. */
        val name: String get() = listOfNotNull(firstName, lastName).joinToString(" ")
    }
}

/** Reads the fragment's fields from the object it is spread in. */
object ApplicationCardFragmentAdapter : Adapter<ApplicationCardFragment> {
    /**
     * A field's position here is the index selectName returns and the slot of v that fromJson
     * casts, so status is 2 and unreadMessagesCount is 8; reordering this list without moving the
     * matching when branches and casts reads values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "id", "jobAdId", "status", "postedAt", "read", "isCancelled", "isReApplication",
        "hasAttachments", "unreadMessagesCount", "rate", "note", "candidate",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationCardFragment {
        // One slot per response name, left null until its field is read; a name that appears twice
        // keeps the later value.
        val v = arrayOfNulls<Any>(RESPONSE_NAMES.size)
        while (true) {
            // The loop ends on any index without a branch here; every handled index stores its
            // value and reads on.
            when (val i = reader.selectName(RESPONSE_NAMES)) {
                0, 1, 3 -> v[i] = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> v[i] = ApplicationStatusAdapter.fromJson(reader, customScalarAdapters)
                4, 5, 6, 7 -> v[i] = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> v[i] = IntAdapter.fromJson(reader, customScalarAdapters)
                9 -> v[i] = ApplicationRateAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null give a null Note, and obj() has NoteAdapter read
                // inside the note's own object.
                10 -> v[i] = NoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                11 -> v[i] = CandidateAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A required field that never arrived is still null in v, so its non-null cast throws and
        // the whole card fails; note is the only field that may be missing, since it alone is cast
        // to Note?.
        return ApplicationCardFragment(
            v[0] as String, v[1] as String, v[2] as ApplicationStatus, v[3] as String, v[4] as Boolean,
            v[5] as Boolean, v[6] as Boolean, v[7] as Boolean, v[8] as Int, v[9] as ApplicationRate,
            v[10] as ApplicationCardFragment.Note?, v[11] as ApplicationCardFragment.Candidate,
        )
    }

    /**
     * Writes every field, nulls included, in RESPONSE_NAMES order; the two enums go out as their
     * rawValue strings.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationCardFragment) {
        writer.name("id").value(value.id)
        writer.name("jobAdId").value(value.jobAdId)
        writer.name("status").value(value.status.rawValue)
        writer.name("postedAt").value(value.postedAt)
        writer.name("read").value(value.read)
        writer.name("isCancelled").value(value.isCancelled)
        writer.name("isReApplication").value(value.isReApplication)
        writer.name("hasAttachments").value(value.hasAttachments)
        writer.name("unreadMessagesCount").value(value.unreadMessagesCount)
        writer.name("rate").value(value.rate.rawValue)
        writer.name("note")
        // A null note is written as JSON null rather than left out.
        NoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.note)
        writer.name("candidate")
        CandidateAdapter.obj().toJson(writer, customScalarAdapters, value.candidate)
    }

    object NoteAdapter : Adapter<ApplicationCardFragment.Note> {
        private val RESPONSE_NAMES = listOf("content")

        /**
         * An absent content field and a null one both give Note(null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationCardFragment.Note {
            var content: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ApplicationCardFragment.Note(content)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationCardFragment.Note) {
            writer.name("content")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
        }
    }

    object CandidateAdapter : Adapter<ApplicationCardFragment.Candidate> {
        private val RESPONSE_NAMES = listOf("id", "firstName", "lastName", "isRemoved")

        /**
         * Each value starts null and is filled by its branch; the object's own braces are handled
         * by the obj() wrapper the card adapter uses.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationCardFragment.Candidate {
            var id: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var isRemoved: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isRemoved = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An object missing id, firstName or isRemoved throws a NullPointerException at the
            // !!; lastName alone may stay null.
            return ApplicationCardFragment.Candidate(id!!, firstName!!, lastName, isRemoved!!)
        }

        /**
         * lastName goes through NullableStringAdapter so null is written as JSON null; the other
         * three are written with value() directly.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationCardFragment.Candidate) {
            writer.name("id").value(value.id)
            writer.name("firstName").value(value.firstName)
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("isRemoved").value(value.isRemoved)
        }
    }
}
