package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice

/**
 * Orders offices by number alone, nulls first (compareValues).
 */
class PostOfficeComparator : Comparator<PostOffice> {
    override fun compare(first: PostOffice, second: PostOffice): Int =
        compareValues(first.number, second.number)
}
