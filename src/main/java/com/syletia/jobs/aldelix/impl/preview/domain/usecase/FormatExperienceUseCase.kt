package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import app.profile.support.ProfileLabelFormatter
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData

internal class FormatExperienceUseCase(private val cpFormattedDetailsMapper: ProfileLabelFormatter) {

    /**
     * Only formattedDetails is rebuilt on the copy, from start/end month and year plus ongoing; other
     * fields keep their values.
     */
    fun formatExperience(experience: CpExperienceData): CpExperienceData {
        return experience.copy(
            formattedDetails = cpFormattedDetailsMapper.formatDateRange(
                experience.startMonth, experience.startYear, experience.endMonth,
                experience.endYear, experience.ongoing
            )
        )
    }

}
