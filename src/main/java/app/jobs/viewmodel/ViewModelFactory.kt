/*
 * Adapts a fixed list of ViewModelInitializer entries to ViewModelProvider.Factory, handing every
 * create call and its extras to ViewModelFactoryImpl.
 */
package app.jobs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.jobs.viewmodel.internal.ViewModelFactoryImpl

/**
 * A factory that can create a [ViewModel] for the given [KClass].
 */
class ViewModelFactory internal constructor(
    private vararg val initializers: ViewModelInitializer,
) : ViewModelProvider.Factory {
    /**
     * Only the overload taking a Class and extras is overridden; the Java class is converted to a
     * KClass before delegating.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return ViewModelFactoryImpl.createViewModel(
            modelClass = modelClass.kotlin,
            extras = extras,
            *initializers,
        )
    }
}
