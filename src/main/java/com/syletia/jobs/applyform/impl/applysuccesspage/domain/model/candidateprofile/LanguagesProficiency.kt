package com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile

/** How well the candidate speaks a language (LanguageDetails.languagesProficiency). */
enum class LanguagesProficiency
