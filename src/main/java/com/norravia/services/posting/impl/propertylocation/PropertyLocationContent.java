/*
 * Packages the inputs of the property location screen into a composable lambda object. The
 * constructor captures the helper, location state, location list, tracker, five callbacks and a
 * changed-flags int. Each invoke call forwards all of them, plus the Composer and Integer it
 * receives, to the static propertyLocationContent. That (Composer, Integer) Function2 shape is how
 * a composable body is passed around, so the captured values stay fixed for the object's life.
 */
package com.norravia.services.posting.impl.propertylocation;

import androidx.compose.runtime.Composer;

import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationTrackingEvents;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.location.selection.PropertyLocationData;

public final class PropertyLocationContent implements Function2 {
    public final ServicesPostingPropertyLocationHelperImpl helper;
    public final PropertyLocationData locationState;
    public final List locations;
    public final PropertyLocationTrackingEvents tracker;
    public final Function1 onLatLngChanged;
    public final Function1 onAddressChanged;
    public final Function1 onMapMoved;
    public final Function1 onSaveClicked;
    public final Function1 onDismiss;
    /**
     * Changed-flags bitmask from the caller, passed through untouched alongside the Integer
     * argument that invoke receives.
     */
    public final int changedFlags;

    public PropertyLocationContent(ServicesPostingPropertyLocationHelperImpl helper, PropertyLocationData locationData, List list, PropertyLocationTrackingEvents tracker, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int changed) {
        this.helper = helper;
        this.locationState = locationData;
        this.locations = list;
        this.tracker = tracker;
        this.onLatLngChanged = function1;
        this.onAddressChanged = function12;
        this.onMapMoved = function13;
        this.onSaveClicked = function14;
        this.onDismiss = function15;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts fail with ClassCastException unless the first argument is a Composer and the
        // second an Integer.
        return ServicesPostingPropertyLocationHelperImpl.propertyLocationContent(
            this.helper, this.locationState, this.locations, this.tracker,
            this.onLatLngChanged, this.onAddressChanged, this.onMapMoved,
            this.onSaveClicked, this.onDismiss, this.changedFlags,
            (Composer) obj, (Integer) obj2
        );
    }
}
