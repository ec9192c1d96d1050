package velvatec.config

/**
 * The services features config as VelvaTecLoader and VelvaTecFetcher reach it (written from those
 * two and PostingCalendarSwitchViewModel, which shows the booking and the ad calendars by them):
 * whether the config and the features are on for the category given.
 */
interface VelvaTecConfigHelper {
    suspend fun fetchConfig(velvaTecConfig: String?): Boolean

    suspend fun fetchFeatures(velvaTecConfig: String?): Boolean
}
