package com.syletia.olx.monetization.presentation.confirmation

/** Optional hook told when a payment succeeds, for business KYC tracking (TransactionStatusActivity's call). */
interface BusinessKycSuccessTrackingProvider {
    fun onBusinessKycSuccess()
}
