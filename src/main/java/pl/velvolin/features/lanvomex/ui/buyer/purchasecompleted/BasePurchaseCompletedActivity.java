package pl.velvolin.features.lanvomex.ui.buyer.purchasecompleted;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.GeneratedComponent;
import injection.UnsafeCasts;
import injection.ComponentApplication;
import viewmodelfactory.HiltViewModelFactories;
import componentmanagers.ActivityComponent;
import componentmanagers.ActivityComponentManager;

public abstract class BasePurchaseCompletedActivity extends AppCompatActivity implements GeneratedComponent {

    public ActivityComponent injector;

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
        if (!(getApplication() instanceof ComponentApplication)) {
            return;
        }
        injector = getComponentManager().getActivityComponent();
        if (injector.isAvailable()) {
            injector.setCreationExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager getComponentManager() {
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
            injected = true;
            ((PurchaseCompletedInjector) generatedComponent())
                    .injectPurchaseCompleted((PurchaseCompletedActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(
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
            injector.release();
        }
    }

}
