package base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the app's plain screens (the web page viewer, the map host, rating a seller): sets up the
 * activity component as Hilt's generated bases do and injects the screen once, through
 * [BaseActivityInjector], when its context becomes available. Screens that show a page with its
 * own history override [handleClose] and [updateBackAvailability].
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var viewModelComponent: SavedStateHandleHolder? = null
    private var injected = false

    init {
        addOnContextAvailableListener { _: Context -> injectActivityOnce() }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    open fun injectActivityOnce() {
        if (!injected) {
            // Set first, so a failed injection is not retried.
            injected = true
            (generatedComponent() as BaseActivityInjector).injectBaseActivity(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            viewModelComponent = componentManager().savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelComponent?.clear()
    }

    /** Back or the toolbar's home: closes the screen. */
    open fun handleClose() {
        finish()
    }

    /** Told whether the shown content can step back; plain screens ignore it. */
    open fun updateBackAvailability(isAvailable: Boolean) {
    }
}

/** Injects the members of a screen that extends [BaseActivity]; the activity component implements it. */
interface BaseActivityInjector {
    fun injectBaseActivity(activity: BaseActivity)
}
