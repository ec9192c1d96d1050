package joblist

import android.os.Parcelable
import com.norravia.common.data.openapi.jobad.JobAdHighlightType

/**
 * A job ad as one card of a job list (written from its builder, app.ad.mapping.toJobAdModel, and the cards that
 * show it: title, place, pay, contract, hours, logo, date, the employer's name, and whether it is saved).
 */
data class JobAdModel(
    val title: String,
    val location: String?,
    val salary: String?,
    val contractType: String?,
    val workingHours: String?,
    val logo: String?,
    val dateLong: String,
    val userName: String?,
    val params: List<Parcelable>,
    val highlightType: JobAdHighlightType,
    val isPromoted: Boolean,
    val isUa: Boolean,
    val isNewOnList: Boolean,
    val isInternal: Boolean,
    val hasDescription: Boolean,
    val isFavorite: Boolean,
)
