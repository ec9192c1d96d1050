package state.loading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// 역할: 로딩 상태를 전달하기 위한 공용 StateHolder를 제공한다.
class LoadingStateHolder {

    private val mutableLoading = MutableStateFlow(false)

    // 역할: UI가 관찰하는 로딩 상태 흐름을 제공한다.
    val loading: StateFlow<Boolean> = mutableLoading

    // 역할: 로딩 상태를 true로 올린다.
    suspend fun startLoading() {
        // StateFlow drops equal values, so repeated calls notify collectors only once.
        mutableLoading.emit(true)
    }

}
