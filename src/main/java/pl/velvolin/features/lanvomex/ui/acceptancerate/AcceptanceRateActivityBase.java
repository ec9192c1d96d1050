/*
 * Hilt base for the acceptance-rate activity: it injects the activity at most once and manages a
 * saved-state holder across the activity's life. The constructor registers a context-available
 * listener, so injection runs when the context becomes available. One ActivityComponentManager is
 * built lazily and supplies both the injector and the SavedStateHandleHolder. onCreate fetches the
 * holder and onDestroy clears it. View models come from a factory that wraps the superclass
 * default.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class AcceptanceRateActivityBase extends ComponentActivityBase implements GeneratedComponentManagerHolder {
    /**
     * Holds the SavedStateHandleHolder despite its name, and stays null until injectIfNeeded runs.
     */
    public SavedStateHandleHolder componentManager;
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Guards injectActivity so that repeated context callbacks inject at most once.
     */
    public boolean injected = false;

    public AcceptanceRateActivityBase() {
        registerContextListener();
    }

    // Injects the activity as soon as a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                AcceptanceRateActivityBase.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Runs only under a GeneratedComponentManager. Otherwise componentManager stays null, and
        // onDestroy releases nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder component = componentManager().getSavedStateHandleHolder();
            this.componentManager = component;
            // Default view-model creation extras are attached only while the holder reports
            // isInvalid.
            if (component.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked creation. The unlocked read skips the lock once the manager is built, and the
     * second read under componentLock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    /**
     * componentManager calls this at most once per activity, and overriding it swaps in a
     * different manager.
     */
    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs, so a call that re-enters from inside inject returns
        // early.
        this.injected = true;
        ((AcceptanceRateActivityInjector) generatedComponent()).inject((AcceptanceRateActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponentManager = this.componentManager;
        // Null when onCreate never reached injectIfNeeded or the application is not a
        // GeneratedComponentManager.
        if (activityComponentManager != null) {
            activityComponentManager.clear();
        }
    }
}
