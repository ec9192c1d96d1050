package com.syletia.jobs.jobposting.impl.midara.ui.authstart

/**
 * The job posting authorisation's start activity, as its Hilt base and injector name it (written from
 * them: nothing else of it is called; no intent, link or screen of the app opens it).
 */
class MidaRaStartActivity : MidaRaStartActivityBase()
