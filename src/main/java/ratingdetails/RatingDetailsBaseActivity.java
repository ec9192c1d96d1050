/*
 * Injects the rating details screen through the app's generated component as soon as the activity
 * has a context, and routes default view model creation through Hilt's activity factory. The
 * component manager is created lazily once and shared by generatedComponent, inject and onCreate.
 * When the application is itself a generated component manager, onCreate takes the saved-state
 * holder from that manager and seeds it with the default creation extras if it is invalid.
 * onDestroy clears that holder.
 */
package ratingdetails;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norravia.velrafen.ui.detail.RatingDetailsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt-style base of the rating details screen: injects it through the app's component as
 * soon as it has a context, and gives it the component's view model factory.
 */
public abstract class RatingDetailsBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public RatingDetailsBaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs on the context-available callback; the injected flag in inject keeps any
                // later call from injecting a second time.
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes sure only one manager is created when two callers race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call to inject returns at once.
            injected = true;
            ((RatingDetailsActivityComponent) generatedComponent())
                    .injectRatingDetailsActivity((RatingDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the application holds a generated component; otherwise savedStateHolder stays
        // null and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHolder = holder;
            // An invalid holder is given the activity's default creation extras, so later view
            // model creation has extras to read.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder because the application was not a generated
        // component manager.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
