package com.syletia.jobs.aldelix.impl.preview.ui

import base.BaseActivity
import com.syletia.jobs.common.candidateprofile.model.CpEducationData
import com.syletia.jobs.common.candidateprofile.model.CpExperienceData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData

/**
 * The preview's Hilt base (nowhere in the tree): the app's plain screen base, which sets up the
 * activity component and Hilt's view-model factory; the screen injects no members of its own.
 */
abstract class HiltAldeLixPreviewActivity : BaseActivity()

// The profile's editors hand back an entry's empty form when it was deleted
// (EditEducationActivity: "a confirmed deletion returns an empty education entry").
internal val CpEducationData.isDeleted get() = this == CpEducationData.empty()
internal val CpExperienceData.isDeleted get() = this == CpExperienceData.empty()
internal val CpLanguageData.isDeleted get() = this == CpLanguageData.empty()
