package com.norravia.common.network.authorizer.exception

import java.io.IOException

/**
 * A request that needs the user's access token is about to go out without one (signed out, or the
 * token could not be had). An IOException, so that an OkHttp interceptor may throw it and the call
 * fails instead of the client.
 */
class MissingAuthorizationCredentialsException : IOException("Missing authorization credentials")
