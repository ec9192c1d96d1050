package com.norravia.common.network.authorizer.exception

import java.io.IOException

/** A request that must be authorized has no credentials to authorize it with. */
class MissingAuthorizationCredentialsException(message: String? = null) : IOException(message)
