package app.injection.parts

import app.common.util.DistanceFormatter
import java.util.Locale
import users.UserManager

/** DistanceFormatter's entry point: the saved user location and the app's locale (the same as the parameters'). */
interface DistanceFormatterSingletons : DeliverySettingsAndTransactionsSingletons, DistanceFormatter.DistanceDependencies {
    override val locale: Locale get() = super<DeliverySettingsAndTransactionsSingletons>.locale

    override val userLocation: UserManager get() = app.userManager()
}
