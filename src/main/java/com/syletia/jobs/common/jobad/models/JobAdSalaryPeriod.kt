package com.syletia.jobs.common.jobad.models

/** The period a job ad's salary is given for (JobAdParamsMapper.getSalaryPeriod). */
enum class JobAdSalaryPeriod { MONTHLY, HOURLY, NONE }
