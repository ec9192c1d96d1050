package app.injection.parts;

import com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapActivity;
import com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapInjector;

/**
 * The property location screens in the activity scope (see Part16PropLocViewModels). In Java: the
 * activity is internal to the module, which a public Kotlin interface can't name in a member.
 */
public interface Part16PropLocScreens extends PropertyLocationMapInjector {

    // The activity has no injected fields: its view model comes from Part16PropLocViewModels.
    @Override
    default void injectPropertyLocationMapActivity(PropertyLocationMapActivity propertyLocationMapActivity) {
    }
}
