/*
 * Holds a specialization name and whether that specialization is selected.
 */
package app.posting

data class SpecializationPosting(val name: String, val selected: Boolean)
