package com.syletia.jobs.aldelix.impl.type

/*
 * The CV parsing module's generated schema enums are the candidate profile's: the same GraphQL schema
 * enums, generated again in this module's package. Joined to the ones in the tree.
 */
typealias CandidateProfileLanguage = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
typealias CandidateProfileProficiency = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileProficiency
typealias CandidateProfileDrivingLicenseCategory = com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
