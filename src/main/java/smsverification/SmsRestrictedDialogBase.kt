/*
 * getContext hands out a ContextWrapper that initContext builds lazily, and onGetLayoutInflater
 * clones the inflater over a wrapper too, so the dialog and its views see the Hilt component.
 * onAttach builds the wrapper and then injects. The component manager is created lazily under a
 * double-checked lock. inject casts the component to SmsRestrictedDialogInjector and this fragment
 * to RestrictedUserDialog, so the subclass must be that dialog.
 */
package smsverification

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import pl.velvolin.fragments.dialogs.verification.RestrictedUserDialog

/**
 * Hilt-style base of RestrictedUserDialog (the dialog for users whose verification is restricted): wraps the fragment's context with the component's
 * and injects once, when the dialog is first attached.
 */
abstract class SmsRestrictedDialogBase : AppCompatDialogFragment(), GeneratedComponentManagerHolder {

    /**
     * Built once, from the first host context that is seen, and reused after that.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Read together with the wrapper. When true, getContext keeps returning the existing wrapper
     * even after super.getContext() has become null.
     */
    private var getContextFixDisabled = false

    /**
     * Volatile so that the unlocked first read in componentManager sees a manager that another
     * thread has published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Stops a second onAttach of the same instance from injecting again.
     */
    private var injected = false

    private fun initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) return null
        initContext()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so super.getContext() is already set when the wrapper is
        // built.
        initContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for the dialog get a component-aware context as well.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun componentManager(): FragmentComponentManager =
        componentManager ?: synchronized(componentLock) {
            // The second null check inside the lock means two threads that both passed the first
            // check still create only one manager.
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected fun inject() {
        if (!injected) {
            // The flag is set before the call, so a re-entrant inject during injection does
            // nothing.
            injected = true
            (generatedComponent() as SmsRestrictedDialogInjector).inject(UnsafeCasts.unsafeCast<RestrictedUserDialog>(this))
        }
    }
}
