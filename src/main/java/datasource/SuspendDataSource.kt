package datasource

/**
 * The job ads the user has opened, kept on the device (written from its implementation,
 * VisitedJobsAdsDataStore, and its callers).
 */
interface SuspendDataSource {
    /** The ids of the visited job ads, oldest first; null or empty when none can be read. */
    suspend fun getAllVisitedJobsAds(): List<String>?

    /** Records a visit of the job ad [adId]. */
    suspend fun saveVisitedJobsAd(adId: String): Result<Boolean>
}
