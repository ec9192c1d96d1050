package com.norravia.motors_parts_module.impl.infrastructure.repository.utils

/* The base URLs of the car-parts module's services (written from its callers, the remote providers): the module's service URL. */
object ApiUrls {
    fun partsApiUrl(): String = UrlConfig.instance.serviceUrl
    fun compatibilityPartsApiUrl(): String = UrlConfig.instance.serviceUrl
    fun configurationApiUrl(): String = UrlConfig.instance.serviceUrl
}
