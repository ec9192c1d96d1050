package pl.velvolin.initialiser

/**
 * Whether the account screens offer the unified identity check (KYC) entry point; fetched once the
 * signed-in user's profile is loaded. Optional: the app is built without the KYC service.
 */
interface UnifiedKycEntryPointFlagProvider {
    suspend fun getUnifiedKycEntryPointFlag(): Boolean
}
