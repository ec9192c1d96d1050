package com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile

/** A language of the candidate profile's language list (LanguageDetails.language). */
enum class Language
