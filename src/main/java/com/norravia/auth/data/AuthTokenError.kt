package com.norravia.auth.data

import kotlinx.serialization.Serializable

/** The OAuth2 token endpoint's error body (RFC 6749 5.2): its `error` code, e.g. invalid_grant. */
@Serializable
class AuthTokenError(val error: String? = null)
