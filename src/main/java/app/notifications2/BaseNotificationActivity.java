/*
 * Hilt-style base for NotificationCenterSystemShortcutActivity. The constructor registers a
 * context listener that injects the activity once through the generated component.
 * componentManager creates the ActivityComponentManager lazily under a lock, and both
 * generatedComponent and onCreate go through it. onCreate takes the component's
 * SavedStateHandleHolder and gives an invalid one this activity's view-model creation extras, and
 * onDestroy clears that holder.
 */
package app.notifications2;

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

import pl.velvolin.app.settings.notifications.NotificationCenterSystemShortcutActivity;

public abstract class BaseNotificationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the creation of componentManager; reads outside the lock rely on the field being
     * volatile.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so repeated calls to injectActivity on this instance inject
     * only the first time.
     */
    public boolean injected = false;

    public BaseNotificationActivity() {
        // ComponentActivity dispatches context availability inside its onCreate, so injection
        // finishes within super.onCreate, before injectIfNeeded runs.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseNotificationActivity.this.injectActivity();
            }
        });
    }

    /**
     * Set in onCreate from the component manager and cleared in onDestroy.
     */
    public SavedStateHandleHolder lifecycleHandle;

    /**
     * Skipped when the application is not a GeneratedComponentManager. lifecycleHandle then stays null,
     * which onDestroy checks for.
     */
    private void injectIfNeeded() {
        if (!(getApplication() instanceof GeneratedComponentManager)) return;

        lifecycleHandle = componentManager().getSavedStateHandleHolder();
        if (!lifecycleHandle.isInvalid()) return;

        // The extras come from the AppCompatActivity chain, so the holder gets the same extras
        // that view models of this activity are created with.
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call here also creates the manager.
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unlocked check keeps later calls cheap; the second check inside the lock stops two
        // threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; the default manager is bound to this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // NotificationActivityInjector.
            NotificationActivityInjector injector = (NotificationActivityInjector) generatedComponent();
            // unsafeCast is unchecked, but the explicit cast still throws ClassCastException when
            // this activity is not a NotificationCenterSystemShortcutActivity.
            NotificationCenterSystemShortcutActivity cast = (NotificationCenterSystemShortcutActivity) UnsafeCasts.unsafeCast(this);
            injector.injectNotificationCenter(cast);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which remains the fallback for
        // view models Hilt does not create.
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
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }
}
