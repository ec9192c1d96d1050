package applyform.json

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.n_2
import applyinput.ApplicationInput

/**
 * Writes an application as a JSON object; the key spellings "adID" and "cvFileID" must match the
 * server schema exactly.
 */
internal object ApplicationAdapter : b_2<ApplicationInput> {
  // Input types are only ever written.
  override fun a(reader: JsonReader, customScalarAdapters: n_2): ApplicationInput {
    throw IllegalStateException("Input type used in output position")
  }

  // Optional fields are written only when present.
  override fun b(writer: w6.d_2, customScalarAdapters: n_2, value: ApplicationInput) {
    // The first four keys and "withProfile" are written every time, so these values must always be
    // set.
    writer.F("adID")
    d_2.a.b(writer, customScalarAdapters, value.adId)
    writer.F("firstName")
    d_2.a.b(writer, customScalarAdapters, value.firstName)
    writer.F("lastName")
    d_2.a.b(writer, customScalarAdapters, value.lastName)
    writer.F("phoneNumber")
    d_2.a.b(writer, customScalarAdapters, value.phoneNumber)
    // An absent optional omits the key entirely, which differs from sending an explicit null.
    if (value.emailAddress is b0_2.c_2) {
      writer.F("emailAddress")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.emailAddress)
    }
    if (value.message is b0_2.c_2) {
      writer.F("message")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.message)
    }
    if (value.cvFileId is b0_2.c_2) {
      writer.F("cvFileID")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.cvFileId)
    }
    if (value.cvFileName is b0_2.c_2) {
      writer.F("cvFileName")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.cvFileName)
    }
    writer.F("withProfile")
    d_2.f.b(writer, customScalarAdapters, value.withProfile)
    if (value.attachments is b0_2.c_2) {
      writer.F("attachments")
      // Attachments nest a nullable list of nullable link objects, so both the list and each
      // element may be null.
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(LinkAdapter, false, 1, null))))).d(writer, customScalarAdapters,
          value.attachments)
    }
    if (value.cv is b0_2.c_2) {
      writer.F("cv")
      // The cv field is a single nullable link object, not a list.
      d_2.e(d_2.b(d_2.d(LinkAdapter, false, 1, null))).d(writer, customScalarAdapters, value.cv)
    }
    if (value.sendMessageOnBackend is b0_2.c_2) {
      writer.F("sendMessageOnBackend")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.sendMessageOnBackend)
    }
    if (value.fromInvitation is b0_2.c_2) {
      writer.F("fromInvitation")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.fromInvitation)
    }
  }
}
