package pl.velvolin.fragments.postad.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@SuppressWarnings("checkstyle:Indentation")
public final class PostAdLocationViewModel extends ViewModel {

    public static final class PostAdLocationState {

        /**
         * Latitude in the units given by the caller; it is not checked here.
         */
        public final double latitude;

        public final double longitude;

        /**
         * Nullable; a location may be stored without a time.
         */
        public final Long timestamp;

        public PostAdLocationState(double latitude, double longitude, Long timestamp) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.timestamp = timestamp;
        }

        /**
         * Getter for latitude
         *
         * @return latitude
         */
        public final double getLatitude() {
            return this.latitude;
        }

        /**
         * Getter for longitude
         *
         * @return longitude
         */
        public final double getLongitude() {
            return this.longitude;
        }

        /**
         * Getter for timestamp
         *
         * @return timestamp
         */
        public final Long getTimestamp() {
            return this.timestamp;
        }
    }

    /** Current location; null when cleared. */
    public final MutableStateFlow locationState =
            StateFlowKt.MutableStateFlow(null);

    /** Read-only view of {@link #locationState}. */
    @org.jetbrains.annotations.NotNull() public final StateFlow locationStateFlow =
            FlowKt.asStateFlow(locationState);

    /**
     * Setter for location
     *
     * @param latitude latitude of the location
     * @param longitude longitude of the location
     * @param timestamp timestamp stored with the location, may be null
     */
    public final void setLocation(double latitude, double longitude, Long timestamp) {
        // Each call emits a new state object, replacing the previous location.
        locationState.setValue(new PostAdLocationState(latitude, longitude, timestamp));
    }

    /** <p>clear the location</p> */
    public final void clearLocation() {
        // Collectors see null, the same as the initial state.
        locationState.setValue(null);
    }

    /**
     * Getter for locationStateFlow
     *
     * @return locationStateFlow
     */
    public final StateFlow getLocationStateFlow() {
        // Exposes the read-only flow so callers cannot write to the location.
        return this.locationStateFlow;
    }

    public PostAdLocationViewModel() {
        super();
    }
}
