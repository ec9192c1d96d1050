package com.norravia.dalrarix.usecase

/*
 * Stands for the exchange with the services-provider (Dalrarix) app, which isn't here: it answers
 * with the provider's uid in that app. No such app is installed, so no uid is received.
 */
class GetDalrarixAppUidUseCase {
    fun execute(onDalrarixUidReceived: (String?) -> Unit) = onDalrarixUidReceived(null)
}
