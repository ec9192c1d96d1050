package com.syletia.jobs.common.candidateprofile.model

/**
 * The languages a candidate can list: the candidate profile's own enum (CandidateProfileDtoMapper,
 * ProfileLabelFormatter and LanguageData name it here).
 */
typealias Languages = com.syletia.jobs.candidateprofile.impl.profile.domain.models.Languages
