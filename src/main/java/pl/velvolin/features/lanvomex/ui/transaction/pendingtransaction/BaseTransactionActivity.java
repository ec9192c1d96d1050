/*
 * Performs Hilt member injection for PendingTransactionActivity and makes Hilt's factory its
 * default ViewModel factory. The constructor registers a context-available listener, which
 * AndroidX fires at the start of super.onCreate. injectActivity then casts the activity component
 * to PendingTransactionInjector and injects this activity once. The lazily created
 * ActivityComponentManager, guarded by componentLock, also supplies the SavedStateHandleHolder
 * that onCreate fetches and onDestroy clears.
 */
package pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseTransactionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleHandle;
    /**
     * Volatile so the unlocked read in componentManager sees a completely constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Once true, injectActivity returns without touching the component.
     */
    public boolean injected;

    public BaseTransactionActivity() {
        this.injected = false;
        // Registering in the constructor puts the listener in place before onCreate's context
        // dispatch.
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
        // Only a GeneratedComponentManager application gets a lifecycleHandle. Otherwise it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHandle = componentManager().getSavedStateHandleHolder();
            if (this.lifecycleHandle.isInvalid()) {
                // An invalid holder is given the activity's default ViewModel creation extras;
                // otherwise nothing changes.
                this.lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The fast path skips locking once the manager is set; the locked recheck prevents two
        // managers being created.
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
     * This is overridable. componentManager calls it at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set first, so nested or repeated calls return immediately.
            this.injected = true;
            ((PendingTransactionInjector) generatedComponent()).injectPendingTransactionActivity((PendingTransactionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass default factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point the listener has already injected this
        // activity.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a GeneratedComponentManager.
        if (this.lifecycleHandle != null) {
            this.lifecycleHandle.clear();
        }
    }
}
