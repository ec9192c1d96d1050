/*
 * Serializes an application update input into GraphQL request JSON, and only writes it, because
 * reading one back throws. toJson emits name/value pairs into an object the caller has already
 * opened. Fields held in Optional are written only when Present, so a request can tell an omitted
 * field from an explicit null. withProfile is required and is written on every call.
 */
package candidateprofile.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import candidate.profile.input2.ApplicationUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader

/**
 * The suppression covers toJson rebinding its value parameter to a local of the same name.
 */
@Suppress("NAME_SHADOWING")
object ApplicationInputAdapter : Adapter<ApplicationUpdateInput> {

    /**
     * Input objects only travel from client to server, so any attempt to parse one from a response
     * fails at once with IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApplicationUpdateInput = throw IllegalStateException(
        "Input type used in output position"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationUpdateInput) {
        val value = value
        if(value.cvFileID is Optional.Present) { 
                        writer.name("cvFileID")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cvFileID)
        }

        if(value.cvFileName is Optional.Present) { 
                        writer.name("cvFileName")
                        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cvFileName)
        }

        // Example: if every Optional field is Absent, this is the only key written, giving
        // "withProfile": true inside the caller's object.
        writer.name("withProfile")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withProfile)

        if(value.attachments is Optional.Present) { 
                        writer.name("attachments")
                        // The wrappers apply inside out: each element is an object or null, the
                        // list itself may be null, and present() unwraps the Optional. So
                        // Present(null) writes "attachments": null.
                        ProfileLinkAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.attachments)
        }

        if(value.cv is Optional.Present) { 
                        writer.name("cv")
                        ProfileLinkAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cv)
        }

        if(value.sendMessageOnBackend is Optional.Present) { 
                        writer.name("sendMessageOnBackend")
                        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendMessageOnBackend)
        }

    }
}
