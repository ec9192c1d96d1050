package com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model

import app.drawable.DrawableIds
import resources.StringResources

/**
 * The jobs features that the homepage links to (written from the screen's and tracker's cases),
 * with the icon and title that renritia's RenriTiaItem draws (icons chosen).
 */
enum class JobFeatureItem(val icon: Int, val title: Int) {
    CandidateProfile(DrawableIds.olx_ic_user_profile, StringResources.jobs_jh_job_feature_candidate_profile),
    JobPreferences(DrawableIds.olx_ic_filter_thin, StringResources.jobs_jh_job_feature_job_preferences),
    MyApplications(DrawableIds.olx_ic_document, StringResources.jobs_jh_job_feature_my_applications),
    Notifications(DrawableIds.ic_bell, StringResources.jobs_jh_job_feature_notifications),
}
