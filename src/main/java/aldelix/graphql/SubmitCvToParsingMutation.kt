package aldelix.graphql

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional

/** Asks the CV parsing service to parse one of the candidate's CVs (written from AldeLixRepository's submit). */
class SubmitCvToParsingMutation(fileName: String?) :
    CvSaveMutation<String?>("SubmitCvToParsing", "fileName", "String", Optional.present(fileName), NullableStringAdapter)
