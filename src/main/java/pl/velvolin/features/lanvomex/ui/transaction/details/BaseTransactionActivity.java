/*
 * Injects TransactionDetailsActivity through Hilt and makes Hilt's factory the default for its
 * ViewModels. A context-available listener registered in the constructor calls injectActivity.
 * injectActivity casts the activity component to TransactionDetailsInjector and passes this
 * activity in, and the injected flag limits that to one call. The single ActivityComponentManager
 * is built lazily under componentLock. onCreate takes a SavedStateHandleHolder from it, and
 * onDestroy clears that holder.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseTransactionActivity extends ComponentActivityBase implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleHandle;
    /**
     * Volatile, so a manager assigned under the lock is fully visible to the unlocked first read
     * in componentManager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    public BaseTransactionActivity() {
        this.injected = false;
        // The listener is added here so it exists before the activity's context becomes available.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseTransactionActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // lifecycleHandle is assigned only for a GeneratedComponentManager application. For any other application it
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHandle = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid.
            if (this.lifecycleHandle.isInvalid()) {
                this.lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: at most one createComponentManager call per instance, and no
        // locking after that.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * This is overridable by subclasses. Only the first call from componentManager takes
     * effect.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // Setting the flag first means any further injectActivity call, reentrant or not, does
            // nothing.
            this.injected = true;
            ((TransactionDetailsInjector) generatedComponent()).injectTransactionDetailsActivity((TransactionDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory as the delegate of Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is fetched only once the activity is created.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers applications that are not GeneratedComponentManager.
        if (this.lifecycleHandle != null) {
            this.lifecycleHandle.clear();
        }
    }
}
