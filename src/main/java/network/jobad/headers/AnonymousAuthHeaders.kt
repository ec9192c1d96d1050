package network.jobad.headers

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.b_2.a_2

fun a_2.withAnonymousAuthorization(): a_2 {
    // Authorization entries are dropped first, so exactly one anonymous value remains.
    val existingHeaders = j()?.filterNot {
        it.name == "Authorization"
    }

    return p(existingHeaders?.plus(HttpHeader("Authorization", "ANONYMOUS")))
}
