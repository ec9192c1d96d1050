/*
 * Read filter choices: only read, only unread, or with unread messages.
 */
package com.syletia.jobs.belnevex.shared.applications.domain.model

enum class JobApplicationRead {
    ONLY_READ,
    ONLY_UNREAD,
    WITH_UNREAD_MESSAGES
}
