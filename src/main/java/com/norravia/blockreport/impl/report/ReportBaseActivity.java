package com.norravia.blockreport.impl.report;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injection runs from the context listener added in the constructor, so it happens inside
 * super.onCreate, before initViewModelHolder.
 */
public abstract class ReportBaseActivity extends AppCompatActivity implements ca0.c_2 {
    public volatile x90.a_2 componentManager;
    public final Object componentLock = new Object();
    public x90.g_2 viewModelHolder;
    public boolean injected = false;
    public ReportBaseActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initViewModelHolder() {
        // Without a ca0.b_2 application the holder stays null, which is why onDestroy checks for
        // null.
        if (getApplication() instanceof ca0.b_2) {
            viewModelHolder = getComponentManager().b();
            if (viewModelHolder.b()) {
                viewModelHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    public final x90.a_2 getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void injectActivity() {
        // The flag keeps injection to a single call per instance, even if the listener fires
        // again.
        if (!injected) {
            injected = true;
            ((ReportUserInjector) C()).injectReportUserActivity((ReportUserActivity) ca0.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelHolder != null) {
            viewModelHolder.a();
        }
    }
}
