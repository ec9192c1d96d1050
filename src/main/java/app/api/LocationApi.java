package app.api;

import kotlin.coroutines.Continuation;

public interface LocationApi {

    Object fetchCity(String cityId, Continuation continuation);

    /**
     * Coordinates are whole integers here, so any fractional degrees are dropped by the caller.
     */
    Object fetchNearby(int latitude, int longitude, Continuation continuation);
}
