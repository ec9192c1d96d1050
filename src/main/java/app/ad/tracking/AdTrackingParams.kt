/*
 * Mutable holder of an ad slot's tracking values; section and subsection are nullable.
 */
package app.ad.tracking

class AdTrackingParams(
    var slot: String,
    var section: String?,
    var subsection: String?,
    var apolloId: String
)
