package com.syletia.jobs.jobposting.impl.midara.ui.auth.model

/* The step of the bio-auth flow on screen (written from MidaRaViewModel and MidaRaScreen). */
enum class MidaRaContentType {
    INPUT_CONTENT,
    PROCESS_EXPLANATION,
    SUCCESS,
}
