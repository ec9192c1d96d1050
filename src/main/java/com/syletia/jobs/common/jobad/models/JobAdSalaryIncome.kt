package com.syletia.jobs.common.jobad.models

import androidx.annotation.StringRes
import com.fixeads.olxportugal.R

/** Whether a job ad's salary is gross or net; labelRes is the label shown after the amount (none for NONE). */
enum class JobAdSalaryIncome(@StringRes val labelRes: Int?) {
    GROSS(R.string.gross),
    NET(R.string.job_ad_salary_net),
    NONE(null),
}
