package monetizationtracking

import tracking.TrackingScope

/*
 * The package parameters that tracker2's banner and cancel events add, written from their
 * callers; the key is the helper's name in snake case.
 */

private fun TrackingScope.put(key: String, value: Any?) {
    params[key] = value
}

fun TrackingScope.price(price: Any?) = put("price", price?.toString())

fun TrackingScope.packageFlag(flag: String?) = put("package_flag", flag)

fun TrackingScope.screenLocation(location: String?) = put("screen_location", location)

fun TrackingScope.screenProfileType(profileType: String?) = put("screen_profile_type", profileType)

fun TrackingScope.adPackageExpirationDate(date: String?) = put("ad_package_expiration_date", date)

/** The A/B test the user is in: its name and variant. */
fun TrackingScope.abTest(name: String?, variant: String?) {
    put("ab_test", name)
    put("ab_test_variant", variant)
}
