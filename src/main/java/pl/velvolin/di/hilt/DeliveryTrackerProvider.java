/*
 * Builds a DeliveryTracker from a Tracker via ServiceModule so Dagger can inject it; a null from
 * the module raises NullPointerException.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.util.DeliveryTracker;
import com.norravia.common.util.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeliveryTrackerProvider implements Factory {
    public static DeliveryTracker provideDeliveryTracker(Tracker tracker) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.deliveryTracker(tracker));
    }
}
