package com.syletia.jobs.jobposting.impl.midara.ui.auth.model

import com.fixeads.olxportugal.R

/* Why the IIN field is refused (written from ValidateIinUseCase and MidaRaIinTextField). */
enum class MidaRaTextFieldError(val messageResId: Int) {
    TOO_SHORT(R.string.jobs_posting_bio_auth_iin_error_length),
    NUMBERS_ONLY(R.string.jobs_posting_bio_auth_iin_error_digits),
    INVALID_IIN(R.string.jobs_posting_bio_auth_iin_error_invalid),
}
