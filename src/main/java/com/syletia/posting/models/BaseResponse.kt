package com.syletia.posting.models

/** The posting API's status reply, as its callers build and read it: status, message, error type. */
class BaseResponse(
    val status: String?,
    val message: String?,
    val errorType: String?,
)
