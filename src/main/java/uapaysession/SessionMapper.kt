package uapaysession

import pl.velvolin.features.lanvomex.data.uapay.ResultUaPay
import pl.velvolin.features.lanvomex.data.uapay.session.SessionCreateResponse
import pl.velvolin.features.lanvomex.data.uapay.session.SessionCreated
import pl.velvolin.features.lanvomex.data.uapay.toUaPayError

/** The payment service's answer to a new session: the session, or its error. */
object SessionMapper {
    fun fromResponse(response: SessionCreateResponse): ResultUaPay<SessionCreated?> =
        ResultUaPay(response.status, response.data, response.error?.toUaPayError())
}
