/*
 * Holds a location name with its integer city and district IDs.
 */
package applyinput

data class CandidateProfileLocationInput(

	val name: String,

	val cityId: Int,

	val districtId: Int

)
