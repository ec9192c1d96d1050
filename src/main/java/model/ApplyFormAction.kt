package model

import com.norravia.common.data.openapi.Ad

/**
 * What the apply form's events say about the application (written from its callers, the form's
 * tracker and view model): the job ad, how full the candidate profile is (percent) and whether
 * this is a first application (insert) rather than an edit.
 */
data class ApplyFormAction(
    val ad: Ad,
    val cpFilledPercentage: Int = 0,
    val isInsert: Boolean = true,
    val candidateProfileId: String = "",
    val extensions: Map<String, String> = emptyMap()
)
