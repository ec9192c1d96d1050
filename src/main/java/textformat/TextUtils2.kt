package textformat

/** Text helpers of the jobs screens. */
object TextUtils2 {
    /** An offer's id as shown to the employer, e.g. "ID: 123". */
    fun addPrefixIdentifier(id: String): String = "ID: $id"
}
