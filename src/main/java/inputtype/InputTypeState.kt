/*
 * Holds the current InputType in Compose state, so setType recomposes anything reading type.
 */
package inputtype

import androidx.compose.runtime.mutableStateOf

class InputTypeState(
    type: InputType,
    private val onChange: (Int) -> Unit,
) : CategoryMapper {
    private val state = mutableStateOf(type)
    override val type: InputType get() = state.value

    fun setType(type: InputType) {
        state.value = type
    }
}
