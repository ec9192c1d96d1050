package app.injection.parts

/* What the candidate profile provides to AppComponent and injects through it, scope by scope. */

interface CandidateProfileSingletons : SingletonScope

interface CandidateProfileScreens : ScreenScope

interface CandidateProfileFragments : FragmentScopeBase

interface CandidateProfileViews : ViewScopeBase

interface CandidateProfileViewModels : ViewModelScopeBase {
    fun viewModelsCandidateProfile(): ViewModelCreators = emptyMap()
}
