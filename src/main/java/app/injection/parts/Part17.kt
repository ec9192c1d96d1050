package app.injection.parts

import com.solrarel.plush.PlushConfig
import com.solrarel.plush.layout.PlushFactory

/* What part 17 provides to AppComponent and injects through it, scope by scope. */

interface Part17Singletons : SingletonScope {
    /** The push library's configuration: the app's notifications, built by the library's factory. */
    fun plushConfig(): PlushConfig = app.single("PlushConfig") {
        PlushConfig(app.application, factory = PlushFactory(app.application))
    }
}

interface Part17Screens : ScreenScope

interface Part17Fragments : FragmentScopeBase

interface Part17Views : ViewScopeBase

interface Part17ViewModels : ViewModelScopeBase {
    fun viewModels17(): ViewModelCreators = emptyMap()
}
