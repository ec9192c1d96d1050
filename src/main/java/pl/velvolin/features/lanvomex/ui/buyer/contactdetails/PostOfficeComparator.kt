package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import comparison.NullSafeComparator
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice

/**
 * Orders offices by number alone, delegating null handling to NullSafeComparator.
 */
class PostOfficeComparator : Comparator<PostOffice> {
    override fun compare(first: PostOffice, second: PostOffice): Int =
        NullSafeComparator.compare(first.number, second.number)
}
