package app.injection.parts

import com.syletia.jobs.belnevex.offers.ui.JobOffersActivity
import com.syletia.jobs.belnevex.offers.ui.JobOffersActivityInjector

/* The employer panel, continued: the offers list's screen (its view model is in EmployerPanelInjection.kt). */

interface EmployerPanelOffersScreens : ScreenScope, JobOffersActivityInjector {

    /** The screen injects no fields of its own: its view model comes from the view-model map. */
    override fun inject(activity: JobOffersActivity) {}
}
