/*
 * Gives TransactionListActivity Hilt member injection and a Hilt-backed default ViewModel factory.
 * When the context-available callback fires, injectActivity casts the lazily built activity
 * component to TransactionListActivityInjector and injects this activity once. componentLock
 * guards creation of the one ActivityComponentManager behind generatedComponent and the holder.
 * The SavedStateHandleHolder taken in onCreate lives until onDestroy clears it.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ComponentActivityBase;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TransactionListBaseActivity extends ComponentActivityBase implements GeneratedComponentManagerHolder {
    /**
     * Stays null until onCreate; onDestroy relies on that null to skip clearing.
     */
    public SavedStateHandleHolder lifecycleHandle;
    /**
     * Volatile so the lock-free first check in componentManager reads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectActivity so injection happens at most once per instance.
     */
    public boolean injected;

    public TransactionListBaseActivity() {
        this.injected = false;
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TransactionListBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // lifecycleHandle is assigned only for a GeneratedComponentManager application. Otherwise it remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHandle = componentManager().getSavedStateHandleHolder();
            // Example: a holder whose isInvalid() is true gets the default creation extras; a
            // valid one is left untouched.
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
        // Checked once without the lock and again inside it, so concurrent first callers create
        // only one manager.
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
     * Subclasses may override this. componentManager invokes it at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag flips before injection starts, so re-entry cannot inject twice.
            this.injected = true;
            ((TransactionListActivityInjector) generatedComponent()).injectTransactionListActivity((TransactionListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the inherited default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows super.onCreate, the point at which the holder is set up.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null whenever the application is not a GeneratedComponentManager.
        if (this.lifecycleHandle != null) {
            this.lifecycleHandle.clear();
        }
    }
}
