/*
 * Builds the app's dependency graph for Hilt as a tree of plain classes. Builder makes the
 * AppComponent from an ApplicationContextModule. Hilt then walks down through the builder each
 * level returns: from Retained to Screen, and on to FragmentScope and ViewScope. Each child keeps
 * a reference to its parent, and every level reaches the one AppComponent through app, so all
 * levels share its singletons map. View models take a separate route: Screen gives Hilt a factory
 * whose ViewModelScope builder starts again from the AppComponent, not from the activity.
 */
package app.injection

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.injection.parts.Fragments
import app.injection.parts.Screens
import app.injection.parts.Singletons
import app.injection.parts.ViewModels
import app.injection.parts.Views
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import pl.velvolin.application.TablicaApplication

/**
 * The application's component, written as Dagger would generate it for the Hilt runtime: the
 * singleton scope and, built from it through Hilt's entry points, the activity-retained, activity,
 * fragment, view and view-model scopes. Each part of the app adds what it provides and injects in
 * its own file under app/injection/parts; the scopes here implement all of them.
 */
class AppComponent private constructor(val contextModule: ApplicationContextModule) :
    Singletons,
    ApplicationInjector,
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Parts reach the graph through app; at the top level, that is the component itself.
     */
    override val app: AppComponent get() = this

    /**
     * Resolved once, when the component is constructed, from the context module given to the
     * Builder.
     */
    val application: Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule)

    /**
     * Holds each singleton-scoped object by its string key, guarded by the map's own monitor in
     * single. If single("x") { A() } is called twice, A() runs once and both calls get the same
     * object. Each key must therefore always be used with the same type, because the cast back to
     * T is unchecked.
     */
    private val singletons = HashMap<String, Any>()

    /** The one instance of [key] in this scope, created by [create] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> single(key: String, create: () -> T): T = synchronized(singletons) { singletons.getOrPut(key, create) as T }

    /** The view models that the parts provide, by class: the same for every activity. */
    val viewModelKeys: Map<Class<*>, Boolean> by lazy {
        // Builds a throwaway ViewModelScope with an empty SavedStateHandle only to collect the
        // class keys of the plain map and both assisted maps. Adding the key sets drops
        // duplicates, so a class found in two maps counts once. The set is then turned into a map
        // with every value true, computed on first access only.
        ViewModelScope(this, SavedStateHandle()).let { it.viewModels().keys + it.assistedViewModelsReceivedRatings().keys + it.assistedViewModelsSellerAds().keys }.associateWith { true }
    }

    /**
     * Fills the application's two fields through ApplicationFieldSetters, with the values that
     * bugTracker() and initializerRunner() return on this component.
     */
    override fun inject(unsafeApplication: TablicaApplication) {
        ApplicationFieldSetters.setAppUtils(unsafeApplication, bugTracker())
        ApplicationFieldSetters.setInitialiser(unsafeApplication, initializerRunner())
    }

    /**
     * An empty set means no part contributes a value for this flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Each call returns a new builder. If Hilt never sets the holder, it passes through as null.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            private var holder: SavedStateHandleHolder? = null
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = apply { this.holder = holder }
            // Retained keeps a back reference to this component, which its children follow to
            // reach the singletons.
            override fun build(): ActivityRetainedComponent = Retained(this@AppComponent, holder)
        }

    /** The activity-retained scope: one per activity across configuration changes. */
    class Retained(val app: AppComponent, val savedStateHandleHolder: SavedStateHandleHolder?) :
        ActivityRetainedComponent,
        GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        /**
         * One lifecycle object per Retained instance, returned unchanged on every request.
         */
        private val lifecycle = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            // build() must follow activity(); otherwise reading the lateinit property throws
            // UninitializedPropertyAccessException.
            private lateinit var activity: Activity
            override fun activity(activity: Activity) = apply { this.activity = activity }
            // Each Screen belongs to the Retained that built it.
            override fun build(): ActivityComponent = Screen(this@Retained, activity)
        }
    }

    /** The activity scope. */
    class Screen(val retained: Retained, override val activity: Activity) :
        Screens,
        ActivityComponent,
        GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

        /**
         * Follows Retained back to the single AppComponent.
         */
        override val app: AppComponent get() = retained.app

        /**
         * The same key map for every activity, computed once on the AppComponent.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = app.viewModelKeys

        /**
         * The builder starts from app, so a view model sees only the app-level graph and the
         * SavedStateHandle Hilt passes in, not this activity.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelScope.builder(app)

        /**
         * Combines the key map and the builder above into a factory; each call makes a new one.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            // Same contract as the activity builder: fragment() must be called before build().
            private lateinit var fragment: Fragment
            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
            override fun build(): FragmentComponent = FragmentScope(this@Screen, fragment)
        }

        override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
            private lateinit var view: View
            override fun view(view: View) = apply { this.view = view }
            // A view built this way has no fragment, so fragmentScope keeps its null default.
            override fun build(): ViewComponent = ViewScope(this@Screen, view)
        }
    }

    /** The fragment scope. */
    class FragmentScope(val screen: Screen, override val fragment: Fragment) :
        Fragments,
        FragmentComponent,
        GeneratedComponent,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint {

        /**
         * Reached through the Screen, so a fragment shares its activity's AppComponent.
         */
        override val app: AppComponent get() = screen.app

        /**
         * The Activity also comes from the Screen, never from the fragment itself.
         */
        override val activity: Activity get() = screen.activity

        /**
         * Delegates to the Screen's factory, so fragments build view models from the same keys and
         * builder as their activity.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            screen.hiltInternalFactoryFactory

        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
            object : ViewWithFragmentComponentBuilder {
                private lateinit var view: View
                override fun view(view: View) = apply { this.view = view }
                // Passes the Screen as the first argument and records this fragment in
                // fragmentScope. A view inside a fragment therefore still reaches the activity
                // through screen.
                override fun build(): ViewWithFragmentComponent = ViewScope(screen, view, this@FragmentScope)
            }
    }

    /** The view scope, with the fragment the view sits in where it has one. */
    class ViewScope(val screen: Screen, override val view: View, val fragmentScope: FragmentScope? = null) :
        Views,
        ViewComponent,
        ViewWithFragmentComponent,
        GeneratedComponent {

        /**
         * Reaches the AppComponent through the Screen, whether or not a fragment is set.
         */
        override val app: AppComponent get() = screen.app
    }

    /** The view-model scope: each view model that a part provides, by its class. */
    class ViewModelScope(override val app: AppComponent, override val savedStateHandle: SavedStateHandle) :
        ViewModels,
        ViewModelComponent,
        GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        /**
         * Wraps each creator in a Provider; each get() runs the creator again, and nothing is
         * cached here.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            viewModels().mapValues { (_, create) -> Provider { create() } }

        /**
         * Merges the two assisted maps. If both held the same class, the seller-ads entry would
         * win, since Map.plus keeps the right-hand value.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = assistedViewModelsReceivedRatings() + assistedViewModelsSellerAds()

        companion object {
            fun builder(app: AppComponent): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
                // Defaults to an empty handle when savedStateHandle() is never called.
                private var handle = SavedStateHandle()
                override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
                // The lifecycle is accepted and dropped, so ViewModelScope receives none.
                override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
                // Each build() creates a new ViewModelScope bound to the same app.
                override fun build(): ViewModelComponent = ViewModelScope(app, handle)
            }
        }
    }

    class Builder {
        private var contextModule: ApplicationContextModule? = null

        /**
         * Calling this again replaces the earlier module; only the last one reaches build().
         */
        fun contextModule(contextModule: ApplicationContextModule) = apply { this.contextModule = contextModule }

        /**
         * Calling build() before contextModule() makes checkNotNull throw IllegalStateException
         * with this message.
         */
        fun build(): AppComponent = AppComponent(checkNotNull(contextModule) { "contextModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
