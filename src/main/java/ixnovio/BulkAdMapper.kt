/*
 * Converts an export ad into a bulk action ad, taking the first photo as its image.
 */
package ixnovio

import export.ExportAd

fun ExportAd.toBulkAdActionAd(): BulkAdActionAd {
    // Arguments are positional and must follow the constructor order; the state is left out, so it
    // stays loading.
    return BulkAdActionAd(
        id,
        title,
        description,
        externalId,
        photos?.firstOrNull(),
        attributes,
        daysToExpire,
        reposting
    )
}
