package applyform

/** The apply form to open for a listing (written from CandidateProfileHelperImpl.getApplyFormFragment). */
data class ApplyFormData(val listingId: String?, val hasEnhancedDetails: Boolean)
