/*
 * Carries an application id, an update time and note content, which may be Absent.
 */
package app.input

import com.apollographql.apollo3.api.Optional

data class EditMultiAppNoteInput(
    val applicationId: String,
    val content: Optional<String>,
    val updatedAt: String
)
