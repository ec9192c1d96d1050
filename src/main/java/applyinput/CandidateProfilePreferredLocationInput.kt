/*
 * Pairs a CandidateProfileLocationInput with an integer locationRange, both required.
 */
package applyinput

data class CandidateProfilePreferredLocationInput(

	val location: CandidateProfileLocationInput,

	val locationRange: Int

)
