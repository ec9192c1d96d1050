package candidateprofile.adapter

import candidate.profile.input2.ApplicationUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Serializes the application update input. It only writes JSON, because an input type is never
 * read back from a response.
 */
@Suppress("NAME_SHADOWING")
object ApplicationInputAdapter : Adapter<ApplicationUpdateInput> {

    /**
     * Input types are only sent, never parsed, so any attempt to read one fails right away.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApplicationUpdateInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: w6.d_2, customScalarAdapters: CustomScalarAdapters, value: ApplicationUpdateInput) {
        // Optional fields are written only when Present. An Absent field leaves its key out of the
        // object entirely, which is not the same as sending it as null.
        val value = value
        if(value.cvFileID is Optional.Present) { 
                        writer.F("cvFileID")
                        d_2.e(d_2.i).d(writer, customScalarAdapters, value.cvFileID)
        }

        if(value.cvFileName is Optional.Present) { 
                        writer.F("cvFileName")
                        d_2.e(d_2.i).d(writer, customScalarAdapters, value.cvFileName)
        }

        // withProfile has no Optional wrapper and is always written.
        writer.F("withProfile")
        d_2.f.toJson(writer, customScalarAdapters, value.withProfile)

        if(value.attachments is Optional.Present) { 
                        writer.F("attachments")
                        // Each attachment entry is encoded by ProfileLinkAdapter, the same adapter
                        // that encodes cv, so both fields share one key layout.
                        d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(ProfileLinkAdapter))))).d(writer, customScalarAdapters, value.attachments)
        }

        if(value.cv is Optional.Present) { 
                        writer.F("cv")
                        d_2.e(d_2.b(d_2.d(ProfileLinkAdapter))).d(writer, customScalarAdapters, value.cv)
        }

        if(value.sendMessageOnBackend is Optional.Present) { 
                        writer.F("sendMessageOnBackend")
                        d_2.e(d_2.l).d(writer, customScalarAdapters, value.sendMessageOnBackend)
        }

    }
}
