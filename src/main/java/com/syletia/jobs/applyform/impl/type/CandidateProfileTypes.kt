package com.syletia.jobs.applyform.impl.type

/*
 * The apply form's generated schema types are the candidate profile's: the same GraphQL schema enums,
 * generated again in this module's package. Joined to the ones in the tree.
 */
typealias CandidateProfileLanguage = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
typealias CandidateProfileProficiency = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency
typealias CandidateProfileDrivingLicenseCategory = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
typealias CandidateProfileNotificationFrequency = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency
typealias CandidateProfileVisibility = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility
typealias suggestionType = com.syletia.jobs.candidateprofile.impl.type.suggestionType
