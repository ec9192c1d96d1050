/*
 * Status variants for a band: three stateless singletons for pickup, band enabled and band
 * disabled, plus an abstract delivery base whose subclasses supply DeliveryData. Callers tell the
 * variants apart by their concrete type.
 */
package myads.bulk;

import com.norravia.myads.impl.bulk.actions.manage.models.DeliveryData;

public interface BandStatus {
    abstract class DeliveryActionBase implements BandStatus {
        public abstract DeliveryData getDeliveryData();
    }

    final class PickupAction implements BandStatus {
        public static final PickupAction INSTANCE = new PickupAction();
    }

    final class BandEnabled implements BandStatus {
        public static final BandEnabled INSTANCE = new BandEnabled();
    }

    final class BandDisabled implements BandStatus {
        public static final BandDisabled INSTANCE = new BandDisabled();
    }
}
