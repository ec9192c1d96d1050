/*
 * Pairs a key with a value, both required strings, as one cursor key entry.
 */
package candidate.profile.input2

data class CandidateProfileCursorKeyInput(
    val key: String,
    val value: String
)
