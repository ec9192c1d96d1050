package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import app.profile.support.ProfileLabelFormatter
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData

internal class FormatExperienceUseCase(private val cpFormattedDetailsMapper: ProfileLabelFormatter) {

    /**
     * Only dateRange is rebuilt on the copy, from start/end month and year plus isCurrent; other
     * fields keep their values.
     */
    fun formatExperience(experience: CpExperienceData): CpExperienceData {
        return experience.copy(
            dateRange = cpFormattedDetailsMapper.formatDateRange(
                experience.startMonth, experience.startYear, experience.endMonth,
                experience.endYear, experience.isCurrent
            )
        )
    }

}
