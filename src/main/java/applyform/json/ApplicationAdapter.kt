/*
 * Serializes an ApplicationInput into the name/value pairs of a JSON object for an Apollo request.
 * Strings and booleans go through the built-in scalar adapters, and links go through LinkAdapter.
 * Fields held in Optional are emitted only when Present, so an Absent field leaves no key at all.
 */
package applyform.json

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import applyinput.ApplicationInput
import candidate.profile.input2.ProfileLinkInput as LinkInput

/**
 * toJson writes keys but never opens or closes an object, so a caller must wrap it, for example
 * with obj(), or call it after beginObject.
 */
internal object ApplicationAdapter : Adapter<ApplicationInput> {
  // Input types are only ever written.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplicationInput {
    throw IllegalStateException("Input type used in output position")
  }

  // Optional fields are written only when present.
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplicationInput) {
    // adID, firstName, lastName, phoneNumber and withProfile are always written, and keys come out
    // in the order of these calls.
    writer.name("adID")
    StringAdapter.toJson(writer, customScalarAdapters, value.adID)
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    // Example: with emailAddress Absent and message Present("Hi"), the keys written are adID,
    // firstName, lastName, phoneNumber, message and withProfile, followed by whichever later
    // optionals are present.
    if (value.emailAddress is Optional.Present) {
      writer.name("emailAddress")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.emailAddress)
    }
    if (value.message is Optional.Present) {
      writer.name("message")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.message)
    }
    if (value.cvFileID is Optional.Present) {
      writer.name("cvFileID")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.cvFileID)
    }
    if (value.cvFileName is Optional.Present) {
      writer.name("cvFileName")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.cvFileName)
    }
    writer.name("withProfile")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withProfile)
    if (value.attachments is Optional.Present) {
      writer.name("attachments")
      // Reading the chain from the inside out: obj() brackets each link in braces, nullable()
      // writes a null link as JSON null, list() writes the array, the outer nullable() allows a
      // null list, and present() unwraps the Optional. The cast supplies the generic type that the
      // is-check cannot.
      LinkAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters,
          value.attachments as Optional.Present<List<LinkInput?>?>)
    }
    if (value.cv is Optional.Present) {
      writer.name("cv")
      // A Present null writes "cv": null, which is not the same as omitting the key when cv is
      // Absent.
      LinkAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cv as Optional.Present<LinkInput?>)
    }
    if (value.sendMessageOnBackend is Optional.Present) {
      writer.name("sendMessageOnBackend")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendMessageOnBackend)
    }
    if (value.fromInvitation is Optional.Present) {
      writer.name("fromInvitation")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.fromInvitation)
    }
  }
}
