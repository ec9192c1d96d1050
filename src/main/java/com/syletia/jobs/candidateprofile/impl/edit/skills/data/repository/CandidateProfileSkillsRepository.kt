package com.syletia.jobs.candidateprofile.impl.edit.skills.data.repository

/** The skills editor's suggestions source (written from CandidateProfileSkillsRepositoryImpl and GetAutoSuggestSkillsUseCase). */
interface CandidateProfileSkillsRepository {
    suspend fun getAutoSuggestSkills(query: String): Result<List<String>>
}
