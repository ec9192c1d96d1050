package com.syletia.jobs.common.jobad.models

/** Whether a job ad's salary is given gross or net (JobAdParamsMapper.getSalaryIncome). */
enum class JobAdSalaryIncome { GROSS, NET, NONE }
