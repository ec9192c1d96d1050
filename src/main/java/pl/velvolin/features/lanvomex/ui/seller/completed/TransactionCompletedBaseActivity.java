/*
 * Performs Hilt member injection for TransactionCompletedActivity and routes its ViewModel
 * creation through Hilt. The constructor registers a context-available listener, which AndroidX
 * fires at the start of super.onCreate. That listener's injectActivity call casts the activity
 * component to TransactionCompletedInjector and hands this activity to it. One
 * ActivityComponentManager, created lazily under componentLock, backs both generatedComponent and
 * the SavedStateHandleHolder that onCreate fetches after injection and onDestroy clears.
 */
package pl.velvolin.features.lanvomex.ui.seller.completed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TransactionCompletedBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder lifecycleHandle;
    /**
     * Volatile so the unlocked read in componentManager never sees a partly published manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Once true, later injectActivity calls return without injecting again.
     */
    public boolean injected;

    public TransactionCompletedBaseActivity() {
        this.injected = false;
        // Registered in the constructor so the listener is in place before onCreate dispatches the
        // context.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TransactionCompletedBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Only an application implementing GeneratedComponentManager sets lifecycleHandle. Otherwise it stays null
        // and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createActivityComponent = componentManager().getSavedStateHandleHolder();
            this.lifecycleHandle = createActivityComponent;
            // Only an invalid holder receives the default ViewModel creation extras; a valid one
            // keeps what it has.
            if (createActivityComponent.isInvalid()) {
                this.lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check skips the lock once a manager exists; the recheck under the lock
        // stops two threads from both creating one.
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
     * This is public and not final, so subclasses may supply another manager. componentManager
     * calls it at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // Set before the injector call, so a reentrant call during injection returns at once.
            this.injected = true;
            ((TransactionCompletedInjector) generatedComponent()).injectTransactionCompletedActivity((TransactionCompletedActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is passed as the delegate of the activity factory that
        // Hilt returns.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By now the context listener has already injected fields, so the component manager
        // already exists.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a GeneratedComponentManager.
        SavedStateHandleHolder activityComponent = this.lifecycleHandle;
        if (activityComponent != null) {
            activityComponent.clear();
        }
    }
}
