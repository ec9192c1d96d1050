package app.jobs.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * [ViewModelInitializer] contains information about how application should create
 * a [ViewModel] of a given [clazz].
 */
class ViewModelInitializer internal constructor(
    val clazz: KClass<*>,
    val initializer: (CreationExtras) -> ViewModel,
)
