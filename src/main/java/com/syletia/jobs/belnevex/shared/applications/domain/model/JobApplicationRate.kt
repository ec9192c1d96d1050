package com.syletia.jobs.belnevex.shared.applications.domain.model

import com.fixeads.olxportugal.R

/** The employer's rating of an application; iconRes is the rating button's icon (none for UNDEFINED). */
enum class JobApplicationRate(val iconRes: Int? = null) {
    OK(R.drawable.ep_ic_rate_ok),
    NOT_OK(R.drawable.ep_ic_rate_not_ok),
    UNSURE(R.drawable.ep_ic_rate_unsure),
    UNDEFINED
}
