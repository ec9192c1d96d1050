/*
 * Links an activity to the app's generated component and to the saved-state holder its view models
 * use. The component manager is created lazily on first request and shared by generatedComponent
 * and initSavedStateHolder. onCreate fetches the holder once the superclass is created, and
 * onDestroy clears it again.
 */
package pending;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt-style base of the ratings list activities: it injects nothing itself and gives the
 * activity the view model factory of the app's component, so the lists' view models come from
 * there.
 */
public abstract class BaseRatingsListActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until onCreate, and stays null when the application is not a GeneratedComponentManager,
     * which is why onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    private void initSavedStateHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHolder = holder;
            // An invalid holder is given this activity's default creation extras, so the saved
            // state handles it serves come from the current creation.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which stays in place as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is taken only once the activity itself has been
        // created.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
