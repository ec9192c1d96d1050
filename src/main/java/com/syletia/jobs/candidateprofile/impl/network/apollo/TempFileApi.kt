package com.syletia.jobs.candidateprofile.impl.network.apollo

import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.ApolloJobsAttachment
import hj0.a_2
import hj0.o_2
import okhttp3.RequestBody

interface TempFileApi {

    /**
     * Posts the request body to the temp-files endpoint and parses the reply as an attachment.
     */
    @o_2("v1/temp-files")
    suspend fun uploadTempFile(
        @a_2 requestBody: RequestBody
    ): ApolloJobsAttachment
}
