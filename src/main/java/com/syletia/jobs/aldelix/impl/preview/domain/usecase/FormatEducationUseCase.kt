package com.syletia.jobs.aldelix.impl.preview.domain.usecase

import app.profile.support.ProfileLabelFormatter
import com.syletia.jobs.common.candidateprofile.model.CpEducationData

internal class FormatEducationUseCase(
    private val cpFormattedDetailsMapper: ProfileLabelFormatter
) {

    /**
     * Returns a copy with only formattedDetails replaced; the input object is left untouched, so callers
     * must use the result.
     */
    fun formatEducation(cpEducationData: CpEducationData): CpEducationData {
        return cpEducationData.copy(
            formattedDetails = cpFormattedDetailsMapper.formatYearRange(
                cpEducationData.startYear, cpEducationData.endYear, cpEducationData.ongoing
            )
        )
    }

}
