package com.norravia.loyaltyhub.networking

import com.norravia.delivery.sectionflow.ServerResponse

/** The answer's data; an answer without data is an error. */
internal fun <T> ServerResponse<T>.dataOrThrowException(): T = data ?: throw IllegalStateException(errors.toString())
