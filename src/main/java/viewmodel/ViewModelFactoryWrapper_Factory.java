/*
 * Builds a HiltViewModelFactories.ViewModelFactoryWrapper from a factory map and a component
 * builder, passing both straight to its constructor.
 */
package viewmodel;

import java.util.Map;

import builders.ViewModelComponentBuilder;

public abstract class ViewModelFactoryWrapper_Factory implements dagger.internal.e_2 {
    public static HiltViewModelFactories.ViewModelFactoryWrapper newInstance(Map factories, ViewModelComponentBuilder delegate) {
        return new HiltViewModelFactories.ViewModelFactoryWrapper(factories, delegate);
    }
}
