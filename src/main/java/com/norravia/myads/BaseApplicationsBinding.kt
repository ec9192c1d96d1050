package com.norravia.myads

/** Whether the user is to be asked the satisfaction survey after buying a promotion (CSATvasEligibilityProviderImpl). */
interface BaseApplicationsBinding {
    suspend fun isCSATvasEligible(): Boolean
}
