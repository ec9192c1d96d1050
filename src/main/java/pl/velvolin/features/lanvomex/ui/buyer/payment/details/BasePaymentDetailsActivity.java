/*
 * Adds Dagger Hilt injection to a payment-details activity subclass. A context-available listener,
 * registered in the constructor, runs injectActivity. That method casts the component held by the
 * lazily created ActivityComponentManager to PaymentDetailsInjector and hands it this activity as
 * a PaymentDetailsActivity. After super.onCreate, the component's SavedStateHandleHolder is stored
 * in injector and released in onDestroy, and the view model factory is wrapped by the same
 * component.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details;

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

public abstract class BasePaymentDetailsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder injector;

    /**
     * Volatile so the unlocked first check in componentManager() cannot observe a partly
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public BasePaymentDetailsActivity() {
        // Registering in the constructor ensures the listener exists before the context is
        // attached, so injection is not missed.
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
        // Applications that are not a GeneratedComponentManager leave injector null, and onDestroy then
        // skips the release.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        injector = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the default creation extras; a valid one is left
        // untouched.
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
        if (!injected) {
            // Flipped before injecting, which makes the call a no-op on any later invocation for
            // this instance.
            injected = true;
            ((PaymentDetailsInjector) generatedComponent())
                    .injectPaymentDetails((PaymentDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // injector is null when the application is not a GeneratedComponentManager, because
        // injectOnCreate returned early.
        if (injector != null) {
            injector.clear();
        }
    }

}
