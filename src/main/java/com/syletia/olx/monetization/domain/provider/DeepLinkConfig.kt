/*
 * Groups the host, monetization callback, package name and payment scheme strings into one value.
 */
package com.syletia.olx.monetization.domain.provider

class DeepLinkConfig(
    val host: String,
    val monetizationCallback: String,
    val packageName: String,
    val paymentScheme: String
)
