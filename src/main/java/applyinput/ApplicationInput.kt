/*
 * Carries the values of one application as an immutable data class.
 */
package applyinput

import com.apollographql.apollo3.api.Optional

/**
 * Required fields are plain types; each Optional field defaults to Optional.Absent, so callers set
 * only the ones they have, and Apollo tells an absent value from a present one.
 */
data class ApplicationInput(

	val adID: String,

	val firstName: String,

	val lastName: String,

	val phoneNumber: String,

	val emailAddress: Optional<String> = Optional.Absent,

	val message: Optional<String> = Optional.Absent,

	val cvFileID: Optional<String> = Optional.Absent,

	val cvFileName: Optional<String> = Optional.Absent,

	val withProfile: Boolean,

	val attachments: Optional<Any> = Optional.Absent,

	val cv: Optional<Any> = Optional.Absent,

	val sendMessageOnBackend: Optional<Boolean> = Optional.Absent,

	val fromInvitation: Optional<Boolean> = Optional.Absent

)
