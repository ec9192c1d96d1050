/*
 * Lists the status strings treated as success and maps a posting response to the data-layer
 * BaseResponse.
 */
package app.posting.response

import com.syletia.posting.models.BaseResponse

internal val successCodes: List<String> = listOf("ok", "success")

internal fun BaseResponse.toDataResponse() = pl.velvolin.data.net.responses.BaseResponse(status, message, errorType)
