/*
 * Injects a RatingDeeplinkActivity through Hilt. A listener registered at construction calls
 * injectActivity when the context becomes available. The ActivityComponentManager is created
 * lazily under a lock and shared by generatedComponent and the view model setup. onCreate hands
 * the SavedStateHandleHolder its creation extras, and onDestroy clears the holder when one was
 * assigned.
 */
package pl.velvolin.velrafen.ratings;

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

public abstract class RatingDeeplinkBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Guards the one-time creation of generatedComponentManager in componentManager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Volatile so that the unlocked null check in componentManager sees a fully published manager.
     */
    public volatile ActivityComponentManager generatedComponentManager;

    /**
     * Set before the injector runs, so a repeated injectActivity call does nothing.
     */
    public boolean injected = false;

    /**
     * Stays null unless initViewModelExtras assigned it; onDestroy relies on that null to skip
     * clearing.
     */
    public SavedStateHandleHolder activityComponent;

    public RatingDeeplinkBaseActivity() {
        // Registering in the constructor puts the listener in place before
        // ComponentActivity.onCreate fires context availability.
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: once the manager exists, no lock is taken; inside the lock, the second
        // check keeps a racing thread from replacing it.
        if (this.generatedComponentManager == null)
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null)
                    this.generatedComponentManager = createComponentManager();
            }
        return this.generatedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The component is expected to implement RatingDeeplinkActivityInjector, and this
            // instance to be a RatingDeeplinkActivity.
            this.injected = true;
            ((RatingDeeplinkActivityInjector) generatedComponent()).injectRatingDeeplinkActivity((RatingDeeplinkActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initViewModelExtras() {
        // Extras are set up only when the application is a GeneratedComponentManager; otherwise
        // activityComponent stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder activityComponent = componentManager().getSavedStateHandleHolder();
            this.activityComponent = activityComponent;
            // Extras are only set while the holder is invalid, so extras it already holds are left
            // as they are.
            if (activityComponent.isInvalid()) {
                activityComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the component; any others fall through to the framework's
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                RatingDeeplinkBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Runs after super.onCreate, by which point the listener has already injected the
        // activity.
        initViewModelExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponent = this.activityComponent;
        // Clearing releases the holder's saved-state data when the activity is destroyed.
        if (activityComponent != null)
            activityComponent.clear();
    }
}
