package com.norravia.common.network

import retrofit2.Response

/** The body of a successful answer; null for an error answer or an empty body (as FetchTraderUseCase's own). */
fun <T : Any> Response<T>.extractBody(): T? = with(NetworkResponses) { bodyOrNull() }?.takeIf { isSuccessful }
