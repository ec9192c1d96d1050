/*
 * Turns the getCvGeneratorToken response into GetCvGeneratorTokenQuery.Data and back, with one
 * adapter per object level. The outer adapter reads the root fields itself. It hands the nested
 * object to GetCvGeneratorToken through obj(), which opens and closes that JSON object around the
 * inner read or write. The caller must already have opened the root object, because the outer
 * adapter never calls beginObject itself.
 */
package adapter

import app.graphql.operations.GetCvGeneratorTokenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Response adapter of GetCvGeneratorTokenQuery: { getCvGeneratorToken { token } }, both required.
 */
object GetCvGeneratorTokenQueryDataAdapter : Adapter<GetCvGeneratorTokenQuery.Data> {
  /**
   * Names the root adapter matches. selectName returns a name's position in this list, so 0 stands
   * for getCvGeneratorToken and any other result ends the read loop.
   */
  val RESPONSE_NAMES: List<String> = listOf("getCvGeneratorToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCvGeneratorTokenQuery.Data {
    var getCvGeneratorToken: GetCvGeneratorTokenQuery.GetCvGeneratorToken? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getCvGeneratorToken = GetCvGeneratorToken.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without getCvGeneratorToken leaves the variable null, and the !! throws
    // NullPointerException instead of building Data.
    return GetCvGeneratorTokenQuery.Data(getCvGeneratorToken = getCvGeneratorToken!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCvGeneratorTokenQuery.Data) {
    writer.name("getCvGeneratorToken")
    GetCvGeneratorToken.obj().toJson(writer, customScalarAdapters, value.getCvGeneratorToken)
  }

  object GetCvGeneratorToken : Adapter<GetCvGeneratorTokenQuery.GetCvGeneratorToken> {
    val RESPONSE_NAMES: List<String> = listOf("token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCvGeneratorTokenQuery.GetCvGeneratorToken {
      var token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // token is required in the same way: a missing token throws here rather than producing an
      // object with no token.
      return GetCvGeneratorTokenQuery.GetCvGeneratorToken(token = token!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCvGeneratorTokenQuery.GetCvGeneratorToken) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
