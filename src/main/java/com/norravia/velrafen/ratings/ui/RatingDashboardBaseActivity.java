/*
 * Injects the rating dashboard activity through Dagger Hilt and builds its own toolbar layout. A
 * listener added at construction runs injectActivity once a context is available, using a lazily
 * created activity component. onCreate then prepares the component's saved-state holder, and
 * onDestroy clears it. contentContainer lazily builds a coordinator layout with an app bar and
 * toolbar, makes it the content view and returns the content frame.
 */
package com.norravia.velrafen.ratings.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RatingDashboardBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Null unless setUpComponentState ran with an application that is a GeneratedComponentManager.
     */
    public SavedStateHandleHolder lifecycleHolder;

    /**
     * Volatile so that threads skipping the lock see a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flips to true before the inject call, so repeat callbacks do nothing.
     */
    public boolean injected = false;

    public RatingDashboardBaseActivity() {

        initInjection();
    }

    private void initInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {

                // Fires inside super.onCreate, so injection happens before setUpComponentState and
                // before any subclass code that follows super.onCreate.
                injectActivity();
            }
        });
    }

    private void setUpComponentState() {
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHolder = componentManager().getSavedStateHandleHolder();
            // A valid holder keeps its extras; only an invalid one takes the activity's default
            // view model creation extras.
            if (lifecycleHolder.isInvalid()) {
                lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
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
                // Rechecked under the lock so that first callers racing each other create just one
                // manager.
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

            ((com.norravia.velrafen.ratings.ui.RatingDashboardActivityInjector) generatedComponent()).inject((com.norravia.velrafen.ratings.ui.RatingDashboardActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Hilt's activity factory receives the platform default factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setUpComponentState();
    }

    private FrameLayout contentContainer;

    /**
     * The screen's content frame, under an app bar with the screen's toolbar in a coordinator
     * layout, set as the content view on first use.
     */
    public FrameLayout contentContainer() {
        // Built on the first call only; later calls return the same frame without calling
        // setContentView again.
        if (contentContainer == null) {
            CoordinatorLayout root = new CoordinatorLayout(this);
            AppBarLayout appBar = new AppBarLayout(this);
            // The toolbar is created through a context wrapped with a dark action-bar theme
            // overlay, so its widgets take that overlay's styling.
            Toolbar toolbar = new Toolbar(new androidx.appcompat.view.ContextThemeWrapper(this, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dark_ActionBar));
            appBar.addView(toolbar, new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT));
            root.addView(appBar, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT));
            contentContainer = new FrameLayout(this);
            // Gives the frame a framework id that lookups such as
            // findViewById(android.R.id.custom) can use.
            contentContainer.setId(android.R.id.custom);
            root.addView(contentContainer, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
            setContentView(root);
            setSupportActionBar(toolbar);
            // getSupportActionBar is read after setSupportActionBar, so the up arrow is enabled on
            // the toolbar-backed bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        return contentContainer;
    }

    @Override
    public void onDestroy() {
        // lifecycleHolder is null when the application is not a GeneratedComponentManager.
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
