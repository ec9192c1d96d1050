/*
 * Coroutine-style lookups that return Object and complete their Continuation: one looks up by city
 * id, the other by integer latitude and longitude.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface LocationApi {

    Object fetchCity(String cityId, Continuation<? super com.norravia.motors_parts_module.impl.domain.entities.Parts> continuation);

    Object fetchNearby(int latitude, int longitude, Continuation<? super java.util.List<com.norravia.motors_parts_module.impl.domain.entities.Part>> continuation);
}
