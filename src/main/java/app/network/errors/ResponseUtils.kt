/*
 * Response helpers for the raw request URL and a case-insensitive maintenance-header check.
 */
package app.network.errors

import retrofit2.Response

fun Response<*>.getRequestUrl(): String = raw().request.url.toString()

fun Response<*>.hasMaintenanceHeader(): Boolean =
    headers()["X-Maint"].equals("ON", ignoreCase = true)
