package com.syletia.laquesis.data.network

import java.io.IOException

/** Thrown by NetworkConnectionInterceptor when the device is offline; the request is not sent. */
class NoConnectivityException : IOException("No internet connection")
