package myads.bulk

/** A delivery package an ad on the bulk delivery list can take (MyAdBulkUi.allEligiblePackages; no member is read). */
class PackageUi
