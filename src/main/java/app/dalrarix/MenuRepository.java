/*
 * Both methods have the compiled shape of Kotlin suspend functions, a trailing Continuation and an
 * Object return, so Kotlin callers can await them; requestDalrarixOffer also takes a ProviderInfo,
 * ad and rating counters, a count and owner and business flags.
 */
package app.dalrarix;

import com.norravia.common.models.dalrarix.ProviderInfo;

import kotlin.coroutines.Continuation;

import counters.AdCounters;
import counters.RatingCounters;

public interface MenuRepository {
    Object fetchProviderInfo(Continuation continuation);

    Object requestDalrarixOffer(
            String id,
            boolean enabled,
            ProviderInfo providerInfo,
            AdCounters adCounters,
            int count,
            boolean isOwner,
            boolean isBusiness,
            RatingCounters ratingCounters,
            Continuation continuation);

}
