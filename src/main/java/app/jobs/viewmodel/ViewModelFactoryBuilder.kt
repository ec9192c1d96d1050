package app.jobs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.jobs.viewmodel.internal.ViewModelFactoryImpl
import app.jobs.viewmodel.internal.canonicalName
import kotlin.reflect.KClass

/**
 * A [ViewModelFactoryBuilder] implements the internal builder pattern for creating a
 * simple factory for custom class construction.
 */
class ViewModelFactoryBuilder internal constructor() {
    /**
     * Keyed by class, so each class has at most one initializer. build passes the values in
     * insertion order.
     */
    private val initializers: MutableMap<KClass<*>, ViewModelInitializer> = mutableMapOf()

    /**
     * Add a factory function for a specific class
     *
     * @param clazz a KClass that should be handled by the factory, usually a class
     * extending ViewModel.
     * @param initializer a factory function
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T,
    ) {
        // Registering the same class twice throws IllegalArgumentException instead of replacing
        // the first initializer.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.canonicalName}."
        }
        initializers[clazz] = ViewModelInitializer(
            clazz,
            initializer,
        )
    }

    /**
     * Builds a factory containing all the added initializers
     */
    fun build(): ViewModelProvider.Factory = ViewModelFactoryImpl.build(initializers.values)
}
