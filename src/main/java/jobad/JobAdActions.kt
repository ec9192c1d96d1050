package jobad

/**
 * Bundles every user callback of the job ad screen so they travel as one value. Equality compares
 * the lambda instances, so passing freshly created lambdas makes each copy unequal.
 */
public data class JobAdActions(
    val onBackPressAction: () -> Unit,
    val onErrorClick: () -> Unit,
    val onFavoriteAdToggleAction: (JobAdData) -> Unit,
    val onShareAdAction: (String?) -> Unit,
    val onSeeMyApplicationsAction: () -> Unit,
    val onMapLocationAction: (MapLocationData?) -> Unit,
    val onReportAdAction: () -> Unit,
    val onAskEmployerAction: () -> Unit,
    val onRecommendedAdClickAction: (ListingData, JobAdViewModel) -> Unit,
    val onFavoriteRecommendationAdToggleAction: (JobAdData) -> Unit,
    val onCallSmsOpenAction: () -> Unit,
    val onApplyFormOpenAction: () -> Unit,
    val onSeeEmployerClickAction: (JobAction, JobAdData) -> Unit,
    val onCompanyInfoClickAction: (CompanyData?) -> Unit
) {
    /**
     * Empty companion, kept so extension members can be attached to JobAdActions.
     */
    public companion object
}
