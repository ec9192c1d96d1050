/*
 * Describes a GraphQL mutation that sends a list of driving-license categories and reads back the
 * profile's completeness and the stored categories. serializeVariables writes the single input
 * property through InputWrapperAdapter, and the adapter from adapter() parses the response into
 * Data. Equality, hashCode and toString all follow input, so two mutations with equal inputs are
 * interchangeable.
 */
package com.syletia.jobs.candidateprofile.impl

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import candidateprofile.adapters.CandidateProfileAdapter2
import candidateprofile.adapters.InputWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory

@Suppress(
  "RedundantVisibilityModifier",
  "RemoveExplicitTypeArguments",
  "USELESS_CAST",
  "INAPPLICABLE_JVM_NAME",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveForLoopIndices",
  "FunctionName",
  "MemberVisibilityCanBePrivate",
  "PropertyName",
  "SpellCheckingInspection",
  "REDUNDANT_ELSE_IN_WHEN"
)
/**
 * Declared as Optional<*>, so its element type is not fixed here; the document declares $input as
 * a nullable list of non-null CandidateProfileDrivingLicenseCategory values.
 */
class SaveDrivingLicenseMutation(
  public val input: Optional<*>
) : Mutation<SaveDrivingLicenseMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  public override fun adapter(): Adapter<Data> = CandidateProfileAdapter2.obj()

  public override fun id(): String = "dc6e4bc63798b04a4f66058286523136ac9a231e77544b267bb697b4e2711bc5"

  /**
   * Matches the operation name saveDrivingLicense inside the mutation text rather than the class
   * name.
   */
  public override fun name(): String = "saveDrivingLicense"

  public override fun document(): String = mutation

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Passes the whole mutation rather than just input, so the adapter reads input from it when
    // writing the variables JSON.
    InputWrapperAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Checks identity first, then type, then compares input, the only state this class holds.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SaveDrivingLicenseMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Hashes input alone, keeping equal mutations in the same hash bucket.
   */
  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "SaveDrivingLicenseMutation(input=$input)"

  public companion object {
    /**
     * The dollar signs are escaped so Kotlin keeps $input literally in the text instead of
     * treating it as a string template.
     */
    public val mutation: String
      get() = "mutation saveDrivingLicense(\$input: [CandidateProfileDrivingLicenseCategory!]) { candidateProfile: CandidateProfile { drivingLicense: DrivingLicense(input: \$input) { completeness drivingLicense } } }"
  }

  public data class Data(
    public val candidateProfile: SaveDrivingLicenseCandidateProfile?
  ) : Mutation.Data

  public data class SaveDrivingLicenseCandidateProfile(
    public val drivingLicense: SaveDrivingLicenseDrivingLicense
  )

  /**
   * completeness is a non-null Int, while drivingLicense may be null; any list that is present
   * contains no null categories.
   */
  public data class SaveDrivingLicenseDrivingLicense(
    public val completeness: Int,
    public val drivingLicense: List<CandidateProfileDrivingLicenseCategory>?
  )
}
