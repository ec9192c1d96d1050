package app.injection.parts

import com.syletia.jobs.belnevex.offers.ui.JobOffersActivity
import com.syletia.jobs.belnevex.offers.ui.JobOffersActivityInjector

/* Part 12's employer panel (job 66), continued: the offers list's screen (its view model is in Part12EmpPanel.kt). */

interface Part12EmpPanel2Screens : ScreenScope, JobOffersActivityInjector {

    /** The screen injects no fields of its own: its view model comes from the view-model map. */
    override fun inject(activity: JobOffersActivity) {}
}
