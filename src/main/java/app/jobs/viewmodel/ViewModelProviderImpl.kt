/*
 * Returns a ViewModel cached in the store under a key, or creates one through the factory and
 * stores it there. The factory receives a copy of the provider's extras with the key added, so the
 * shared extras stay unchanged.
 */
package app.jobs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.jobs.viewmodel.internal.ViewModelFactoryImpl
import kotlin.reflect.KClass

class ViewModelProviderImpl(private val store: ViewModelStore, private val factory: ViewModelProvider.Factory, private val extras: CreationExtras) {

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String = ViewModelFactoryImpl.getDefaultKey(modelClass)): T {
        val viewModel = store[key]
        // A missing entry or one of another class fails this check, and the newly created instance
        // then replaces it under the same key.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // Requery factories are told about each cache hit.
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        val mutableExtras = MutableCreationExtras(extras)
        mutableExtras[ViewModelFactoryImpl.ViewModelKey] = key
        return FactoryHelper.create(factory, modelClass, mutableExtras).also {
            store.put(key, it)
        }
    }
}
