package admatching

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SourceType

/** An ad of the current list that the matching recommended, as a matched job ad is (its highlight is RECOMMENDED). */
val Ad.isMatchedCompanionAd: Boolean get() = adListSource == SourceType.RECOMMENDED
