/*
 * Maps an empty UaPay response to ResultUaPay, copying status and data and converting any error.
 */
package app.lanvomex.uapay

import pl.velvolin.features.lanvomex.data.uapay.ResultUaPay
import pl.velvolin.features.lanvomex.data.uapay.UaPayEmptyResponse
import pl.velvolin.features.lanvomex.data.uapay.toUaPayError

fun UaPayEmptyResponse.toResult() = ResultUaPay(
    status = status,
    data = data,
    error = error?.toUaPayError()
)
