package v70

/** Removes a saved jobs search phrase (written from its caller, JobsSearchHistoryRepositoryImpl). */
fun interface RemoveJobsSearchHistoryUseCase {
    operator fun invoke(searchName: String)
}
