/*
 * Keeps the current specializations map in a state flow that starts empty; setSpecializations
 * replaces the whole map, and collectors of specializations receive each new map.
 */
package app.specializations

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SpecializationsViewModel : ViewModel() {
    private val _specializations: MutableStateFlow<Map<*, *>> = MutableStateFlow(emptyMap<Any?, Any?>())
    val specializations: StateFlow<Map<*, *>> = _specializations.asStateFlow()

    fun setSpecializations(specializations: Map<*, *>) {
        _specializations.value = specializations
    }
}
