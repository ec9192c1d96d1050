package com.syletia.jobs.homepage.impl.homepage.ui.views.sections.renritia.model

/** The jobs features that the homepage links to (written from the screen's and tracker's cases). */
enum class JobFeatureItem {
    CandidateProfile,
    JobPreferences,
    MyApplications,
    Notifications,
}
