/*
 * Exception that carries a FeaturesConfigStatus and sets no message or cause.
 */
package com.norravia.services.sfc.impl.domain

internal class FeaturesConfigStatusException(
    val featuresConfigStatus: FeaturesConfigStatus
) : Exception()
