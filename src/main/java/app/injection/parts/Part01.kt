package app.injection.parts

import com.norravia.common.util.BugTracker

/* What part 01 provides to AppComponent and injects through it, scope by scope. */

interface Part01Singletons : SingletonScope {
    fun bugTracker(): BugTracker = app.single("BugTracker") { BugTracker() }
}

interface Part01Screens : ScreenScope

interface Part01Fragments : FragmentScopeBase

interface Part01Views : ViewScopeBase

interface Part01ViewModels : ViewModelScopeBase {
    fun viewModels01(): ViewModelCreators = emptyMap()
}
