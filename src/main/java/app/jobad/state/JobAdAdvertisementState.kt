package app.jobad.state

/** Whether the job ad's advertisement slot is shown (written from AdvertisementSection's reader). */
data class JobAdAdvertisementState(
    val isVisible: Boolean,
)
