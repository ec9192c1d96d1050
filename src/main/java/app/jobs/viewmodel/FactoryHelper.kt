package app.jobs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Internal helper to create instances of ViewModels, falling back to the older
 * [ViewModelProvider.Factory.create] overloads when a factory does not implement the newer ones.
 */
object FactoryHelper {
    internal fun <T : ViewModel> create(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T {
        // AbstractMethodError means the factory lacks that overload at runtime. It falls back to
        // the Class-with-extras overload, then to the plain Class one.
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
    }
}
