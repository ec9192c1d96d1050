package pl.velvolin.fragments.postad

import com.norravia.common.data.openapi.Ad
import pl.velvolin.data.PostingResult

/** The posted ad as the posting service's answer names it: its id and category (ProceedSubmissionAction). */
internal val PostingResult.ad: Ad? get() = Ad(id = adId, category = Ad.Category(categoryId))

/** The answer says the ad is live (B2CAdStatus.ACTIVE); a WAITING, MODERATED or UNPAID ad is still held back. */
internal val PostingResult.isCompleted: Boolean get() = adStatus == "ACTIVE"
