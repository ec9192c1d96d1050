package pl.velvolin.features.lanvomex.data.uapay

/** The payment service's error answer as its error (code and field messages). */
fun UaPayErrorResponse.toUaPayError(): UaPayError = UaPayError(code.orEmpty(), UaPayErrorFields(fields.orEmpty()))
