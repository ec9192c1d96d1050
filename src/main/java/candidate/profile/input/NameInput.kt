package candidate.profile.input

/** A place given by its name (written from NameInputAdapter, which writes its one field). */
data class NameInput(
    val name: String,
)
