/*
 * Connects a purchase-completed activity subclass to Dagger Hilt. Constructing it adds a
 * context-available listener whose injectActivity call casts the component to
 * PurchaseCompletedInjector. That call injects this activity as a PurchaseCompletedActivity,
 * guarded by the injected flag. The ActivityComponentManager behind the component is created on
 * first use. onCreate keeps the component's SavedStateHandleHolder for onDestroy to clear, and
 * view model creation goes through the component's factory.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BasePurchaseCompletedActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder injector;

    /**
     * volatile so that the manager published inside the lock is seen whole by threads taking the
     * unlocked path.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public BasePurchaseCompletedActivity() {
        setupInjectionListener();
    }

    // Injects dependencies as soon as a context is attached.
    private void setupInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectOnCreate() {
        // When the application is not a GeneratedComponentManager, no holder is fetched and
        // injector stays null, which onDestroy checks for.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        injector = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder is given the default view model creation extras.
        if (injector.isInvalid()) {
            injector.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // Setting the flag first makes any later call a no-op for this instance.
        if (!injected) {
            injected = true;
            ((PurchaseCompletedInjector) generatedComponent())
                    .injectPurchaseCompleted((PurchaseCompletedActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, passed as the delegate, so view models for this activity
        // can be created through the component.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (injector != null) {
            injector.clear();
        }
    }

}
