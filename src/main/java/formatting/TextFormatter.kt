package formatting

/** Texts built from the employer panel's application fields (CandidateDetails, CandidateApplication). */
object TextFormatter {
    /** The id as the chat and the screen use it: without surrounding blanks. */
    fun formatId(id: String): String = id.trim()

    /** "First Last", or the first name alone when there is no last name. */
    fun fullName(firstName: String, lastName: String?): String =
        listOfNotNull(firstName.trim(), lastName?.trim()?.takeIf { it.isNotEmpty() }).joinToString(" ")

    /** The first name starting with a capital letter. */
    fun formatFirstName(firstName: String): String = firstName.trim().replaceFirstChar { it.uppercaseChar() }
}
