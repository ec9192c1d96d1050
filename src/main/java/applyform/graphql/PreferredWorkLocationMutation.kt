/*
 * Describes the PreferredWorkLocation mutation, which sends a
 * CandidateProfilePreferredLocationInput as $input and reads back the saved preferred location.
 * The variables writer and the response parser come from the matching adapter and selections
 * objects. The nested data classes follow the selection set level by level: Data,
 * CandidateProfile, PreferredLocation, Location. Equality and hashing depend only on input.
 */
package applyform.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import applyinput.CandidateProfilePreferredLocationInput
import app.candidateprofile.PreferredWorkLocationMutationAdapter
import app.candidateprofile.PreferredWorkLocationMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

class PreferredWorkLocationMutation(
  val input: CandidateProfilePreferredLocationInput
) : Mutation<PreferredWorkLocationMutation.Data> {
  override fun document(): String = Companion.getQueryText()

  override fun id(): String = "30580c8afc16b4e17a33d7c48e89b126244b448a660168dd90c25db5981ecc02"

  override fun name(): String = "PreferredWorkLocation"

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the variables object from this.input; the key it writes must line up with $input in
    // the document text.
    PreferredWorkLocationMutationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      PreferredWorkLocationMutationSelections.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is PreferredWorkLocationMutation) return false

    if (input != other.input) return false

    return true
  }

  /**
   * Uses input alone, the same property equals compares, so equal operations always hash alike.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "PreferredWorkLocationMutation(input=$input)"

  /**
   *  Operation document sent to the server.
   */
  companion object {
    /**
     * Each selected field has a matching property in the nested classes below. Changing the
     * selection therefore means changing those classes and the response adapter together.
     */
    fun getQueryText() : String = "mutation PreferredWorkLocation(\$input: CandidateProfilePreferredLocationInput!) { candidateProfile: CandidateProfile { preferredLocation: PreferredLocation(input: \$input) { location { name cityId districtId } locationRange } } }"
  }

  /**
   * Only candidateProfile is nullable here; below it, preferredLocation, location, locationRange
   * and the three location fields are all declared non-null.
   */
  data class Data(
    val candidateProfile: CandidateProfile?
  ) : Mutation.Data

  /**
   *  Parameters for CandidateProfile
   *  ---------------
   *  - PreferredLocation
   */
  data class CandidateProfile(
    val preferredLocation: PreferredLocation
  )

  /**
   *  Parameters for PreferredLocation
   *  ---------------
   *  - Location
   *  - LocationRange
   */
  data class PreferredLocation(
    val location: Location,
    val locationRange: Int
  )

  /**
   *  Parameters for Location
   *  ---------------
   *  - Name
   *  - CityId
   *  - DistrictId
   */
  data class Location(
    val name: String,
    val cityId: Int,
    val districtId: Int
  )
}
