package app.injection.parts;

import com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapActivity;
import com.norravia.services.posting.impl.propertylocation.ui.locationmap.PropertyLocationMapInjector;

/**
 * The property location screens in the activity scope (see PropertyLocationViewModels). In Java: the
 * activity is internal to the module, which a public Kotlin interface can't name in a member.
 */
public interface PropertyLocationMapScreens extends PropertyLocationMapInjector {

    // The activity has no injected fields: its view model comes from PropertyLocationViewModels.
    @Override
    default void injectPropertyLocationMapActivity(PropertyLocationMapActivity propertyLocationMapActivity) {
    }
}
