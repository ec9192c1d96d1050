package com.norravia.common.network

/**
 * A response body that keeps the id the backend gave its request (a response header), so that
 * tracking can name the request; the network layer hands it a lookup of the response's headers.
 */
interface RequestIdAware {

    fun applyRequestId(getHeader: (String) -> String?)

    fun setHeaderGetter(getHeader: (String) -> String?) = applyRequestId(getHeader)

    fun setHeaderProvider(getHeader: (String) -> String?) = applyRequestId(getHeader)
}
