package pl.velvolin.app.startup.data

/** What the startup configuration's announced app version asks of this installation. */
enum class AppUpdateConfiguration {
    NO_UPDATE, NOTIFY_UPDATE, FORCE_UPDATE;

    companion object {
        /**
         * [appUpdateVersion] is the version code the configuration announces ("app_update_available").
         * Nothing newer than [appVersionCode]: no update. Newer: the update is offered; it is required
         * when the app is also below [previousVersionCode], a version announced by an earlier
         * configuration that is older than the announced one (the user let that one pass already).
         */
        fun resolve(previousVersionCode: Int, appUpdateVersion: String?, appVersionCode: Int): AppUpdateConfiguration {
            val announced = appUpdateVersion?.toIntOrNull() ?: return NO_UPDATE
            return when {
                announced <= appVersionCode -> NO_UPDATE
                previousVersionCode in (appVersionCode + 1) until announced -> FORCE_UPDATE
                else -> NOTIFY_UPDATE
            }
        }
    }
}
