package app.injection.parts

import app.injection.AppComponent
import com.norravia.common.util.DeliveryTracker
import pl.velvolin.tracker2.TrackingHelperImpl

/** The delivery and packages screens' tracking helper, on the app's Tracker2. */
fun AppComponent.deliveryTracker(): DeliveryTracker = single("DeliveryTracker") { TrackingHelperImpl(tracker2()) }
