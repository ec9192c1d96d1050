package v70

/** Reads the saved jobs search phrases (written from its caller, JobsSearchHistoryRepositoryImpl). */
fun interface GetJobsSearchHistoryUseCase {
    operator fun invoke(): List<String>
}
