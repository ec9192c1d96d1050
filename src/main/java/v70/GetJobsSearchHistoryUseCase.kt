package v70

import com.norravia.common.parameter.ApiParameterField

/** Reads the saved jobs searches (written from its caller, JobsSearchHistoryRepositoryImpl). */
fun interface GetJobsSearchHistoryUseCase {
    operator fun invoke(): List<Triple<String, Number, Map<String, ApiParameterField>?>>
}
