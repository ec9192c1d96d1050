/*
 * Maps the MultiApplication details fragment between JSON and ApplicationDetailsFragment, with a
 * typed CV attachment, a timestamped note, candidate contact fields and the answers to questions.
 * ApplicationDetailsFragmentAdapter reads names from the enclosing object into slots indexed by
 * RESPONSE_NAMES. It delegates nested objects to its own NoteAdapter, CandidateAdapter and
 * UserAnswerAdapter, and the cv object to a TypenameFragmentAdapter around
 * ApplicationAttachmentAdapter. The composed adapters for cv, note and userAnswers are built once
 * as fields and used by both fromJson and toJson, so reading and writing go through the same
 * wrappers.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import employer.panel.adapter.ApplicationRateAdapter
import employer.panel.adapter.ApplicationStatusAdapter
import fragment.ApplicationAttachment
import fragment.ApplicationAttachmentAdapter
import fragment.TypenameFragmentAdapter

/**
 * Fragment ApplicationDetails on MultiApplication, as the ApplicationDetails document defines it: the
 * card's fields (less hasAttachments) with cv { __typename ...ApplicationAttachment }, note { content
 * updatedAt }, candidate { id firstName lastName isRemoved email phoneNumber } and userAnswers {
 * questionLabel values }. Required and optional as JobApplicationDetails and its parts have them.
 */
data class ApplicationDetailsFragment(
    val id: String,
    val jobAdId: String,
    val status: ApplicationStatus,
    val postedAt: String,
    val read: Boolean,
    val isCancelled: Boolean,
    val isReApplication: Boolean,
    val unreadMessagesCount: Int,
    val rate: ApplicationRate,
    val cv: Cv?,
    val note: Note?,
    val candidate: Candidate,
    val userAnswers: List<UserAnswer>,
) : Fragment.Data {
    /**
     * Keeps the object's __typename beside the ApplicationAttachment fragment, both taken from the
     * same cv object.
     */
    data class Cv(val __typename: String, val applicationAttachment: ApplicationAttachment)

    /**
     * Both fields may be null on their own, apart from whether the note itself is null on the
     * fragment.
     */
    data class Note(val content: String?, val updatedAt: String?)

    /**
     * email is required, while lastName and phoneNumber may be null.
     */
    data class Candidate(
        val id: String,
        val firstName: String,
        val lastName: String?,
        val isRemoved: Boolean,
        val email: String,
        val phoneNumber: String?,
    )

    /**
     * values holds the answer's strings in JSON order and may be empty.
     */
    data class UserAnswer(val questionLabel: String, val values: List<String>)
}

/** Reads the fragment's fields from the object it is spread in. */
object ApplicationDetailsFragmentAdapter : Adapter<ApplicationDetailsFragment> {
    /**
     * Positions are the indexes fromJson switches on and casts from, so cv is 9 and userAnswers is
     * 12; hasAttachments is absent here, so each name after isReApplication sits one index lower
     * than in the card's list.
     */
    private val RESPONSE_NAMES = listOf(
        "id", "jobAdId", "status", "postedAt", "read", "isCancelled", "isReApplication",
        "unreadMessagesCount", "rate", "cv", "note", "candidate", "userAnswers",
    )
    /**
     * TypenameFragmentAdapter receives ApplicationAttachmentAdapter, Cv's constructor and Cv's two
     * getters; obj(true) asks for Apollo's buffered object adapter, which takes in the whole cv
     * object before reading it, and nullable() turns a JSON null into a null Cv.
     */
    private val cvAdapter = TypenameFragmentAdapter(
        ApplicationAttachmentAdapter, ApplicationDetailsFragment::Cv, { it.__typename }, { it.applicationAttachment },
    ).obj(true).nullable()
    /**
     * Built once here and shared by fromJson and toJson, whereas CandidateAdapter.obj() is wrapped
     * on each call.
     */
    private val noteAdapter = NoteAdapter.obj().nullable()
    /**
     * There is no nullable() wrapper, and v[12] is cast to a non-null List, so userAnswers must
     * arrive as an array, even an empty one.
     */
    private val userAnswersAdapter = UserAnswerAdapter.obj().list()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationDetailsFragment {
        val v = arrayOfNulls<Any>(RESPONSE_NAMES.size)
        while (true) {
            // Unhandled indexes end the loop; a repeated name overwrites its slot.
            when (val i = reader.selectName(RESPONSE_NAMES)) {
                0, 1, 3 -> v[i] = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> v[i] = ApplicationStatusAdapter.fromJson(reader, customScalarAdapters)
                4, 5, 6 -> v[i] = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> v[i] = IntAdapter.fromJson(reader, customScalarAdapters)
                8 -> v[i] = ApplicationRateAdapter.fromJson(reader, customScalarAdapters)
                // cv may be JSON null, which stores null and passes the Cv? cast below.
                9 -> v[i] = cvAdapter.fromJson(reader, customScalarAdapters)
                10 -> v[i] = noteAdapter.fromJson(reader, customScalarAdapters)
                11 -> v[i] = CandidateAdapter.obj().fromJson(reader, customScalarAdapters)
                12 -> v[i] = userAnswersAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only List itself is checked at run time, so the element type of v[12] rests on
        // userAnswersAdapter, hence the suppression; cv and note are the only fields allowed to
        // stay null, and any other missing field makes its cast throw.
        @Suppress("UNCHECKED_CAST")
        return ApplicationDetailsFragment(
            v[0] as String, v[1] as String, v[2] as ApplicationStatus, v[3] as String, v[4] as Boolean,
            v[5] as Boolean, v[6] as Boolean, v[7] as Int, v[8] as ApplicationRate,
            v[9] as ApplicationDetailsFragment.Cv?, v[10] as ApplicationDetailsFragment.Note?,
            v[11] as ApplicationDetailsFragment.Candidate, v[12] as List<ApplicationDetailsFragment.UserAnswer>,
        )
    }

    /**
     * Writes the same names in the same order, cv and note as JSON null when null, and userAnswers
     * as an array even when empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationDetailsFragment) {
        writer.name("id").value(value.id)
        writer.name("jobAdId").value(value.jobAdId)
        writer.name("status").value(value.status.rawValue)
        writer.name("postedAt").value(value.postedAt)
        writer.name("read").value(value.read)
        writer.name("isCancelled").value(value.isCancelled)
        writer.name("isReApplication").value(value.isReApplication)
        writer.name("unreadMessagesCount").value(value.unreadMessagesCount)
        writer.name("rate").value(value.rate.rawValue)
        writer.name("cv")
        cvAdapter.toJson(writer, customScalarAdapters, value.cv)
        writer.name("note")
        noteAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("candidate")
        CandidateAdapter.obj().toJson(writer, customScalarAdapters, value.candidate)
        writer.name("userAnswers")
        userAnswersAdapter.toJson(writer, customScalarAdapters, value.userAnswers)
    }

    object NoteAdapter : Adapter<ApplicationDetailsFragment.Note> {
        private val RESPONSE_NAMES = listOf("content", "updatedAt")

        /**
         * Either field may be absent or null and then stays null; a Note is built here whenever
         * the object is read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationDetailsFragment.Note {
            var content: String? = null
            var updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ApplicationDetailsFragment.Note(content, updatedAt)
        }

        /**
         * Both names are always written, so a null content comes out as content: null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationDetailsFragment.Note) {
            writer.name("content")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    object CandidateAdapter : Adapter<ApplicationDetailsFragment.Candidate> {
        private val RESPONSE_NAMES = listOf("id", "firstName", "lastName", "isRemoved", "email", "phoneNumber")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationDetailsFragment.Candidate {
            // Slots follow RESPONSE_NAMES as in the outer adapter, so email is 4 and phoneNumber
            // is 5.
            val v = arrayOfNulls<Any>(RESPONSE_NAMES.size)
            while (true) {
                when (val i = reader.selectName(RESPONSE_NAMES)) {
                    // Required strings are id, firstName and email.
                    0, 1, 4 -> v[i] = StringAdapter.fromJson(reader, customScalarAdapters)
                    // lastName and phoneNumber accept JSON null.
                    2, 5 -> v[i] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> v[i] = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id, firstName, isRemoved or email leaves null in its slot and the non-null
            // cast throws; lastName and phoneNumber are cast to String? and may stay null.
            return ApplicationDetailsFragment.Candidate(
                v[0] as String, v[1] as String, v[2] as String?, v[3] as Boolean, v[4] as String, v[5] as String?,
            )
        }

        /**
         * Writes all six names, and the two optional ones go through NullableStringAdapter so that
         * null becomes JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationDetailsFragment.Candidate) {
            writer.name("id").value(value.id)
            writer.name("firstName").value(value.firstName)
            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            writer.name("isRemoved").value(value.isRemoved)
            writer.name("email").value(value.email)
            writer.name("phoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        }
    }

    object UserAnswerAdapter : Adapter<ApplicationDetailsFragment.UserAnswer> {
        private val RESPONSE_NAMES = listOf("questionLabel", "values")

        /**
         * Both fields are required, and the !! below throws if questionLabel or values never came.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationDetailsFragment.UserAnswer {
            var questionLabel: String? = null
            var values: List<String>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> questionLabel = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON array of non-null strings, read in order.
                    1 -> values = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ApplicationDetailsFragment.UserAnswer(questionLabel!!, values!!)
        }

        /**
         * values is written as an array even when empty.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationDetailsFragment.UserAnswer) {
            writer.name("questionLabel").value(value.questionLabel)
            writer.name("values")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.values)
        }
    }
}
