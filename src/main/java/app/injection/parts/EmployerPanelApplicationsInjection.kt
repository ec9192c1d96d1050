package app.injection.parts

import com.syletia.jobs.belnevex.applications.ui.JobApplicationsActivity
import com.syletia.jobs.belnevex.applications.ui.JobApplicationsInjector

/* The employer panel, continued: one offer's applications screen (its view model is in EmployerPanelInjection.kt). */

interface EmployerPanelApplicationsScreens : ScreenScope, JobApplicationsInjector {

    /** The screen injects no fields of its own: its view model comes from the view-model map. */
    override fun injectActivity(activity: JobApplicationsActivity) {}
}
