/*
 * Holds a dropdown entry's display text and optional value, and create builds an entry whose value
 * is null.
 */
package employer.profile.dropdown

data class EmployerProfileDropdownItem(
    val value: String?,
    val text: String
) {

    companion object {
        fun create(
            text: String
        ): EmployerProfileDropdownItem = EmployerProfileDropdownItem(value = null, text = text)
    }
}
