/*
 * Holds a model string plus a nullable list of children of any type.
 */
package compatibility

data class CompatibilityModel(
    val model: String,
    val children: List<Any>?
) {

}
