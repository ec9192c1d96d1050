package com.norravia.myads.impl.list

/** Whether the seller opted in to delivery through the identity (KYC) check; optional, not in this build. */
interface KycStatusProvider {
    suspend fun isOptedIn(): Boolean
}
