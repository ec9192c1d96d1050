/*
 * Tells whether an ad was listed from the recommended source type.
 */
package ad.source

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SourceType

fun Ad.isRecommended() = this.adListSource == SourceType.RECOMMENDED
