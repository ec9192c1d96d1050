package com.norravia.useraccounts.profile.edit;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Same injection setup as the other activity bases, but the component is cast to
 * EditProfileComponent.
 */
public abstract class EditProfileActivityBase extends AppCompatActivity implements ca0.c_2 {
    public x90.g_2 componentManager;
    public volatile x90.a_2 generatedComponentManager;
    public final Object componentLock;
    public boolean injected;

    public EditProfileActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs before any onCreate logic that reads
        // fields.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                EditProfileActivityBase.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // With any other Application type, no manager is set up and onDestroy skips cleanup.
        if (!(getApplication() instanceof ca0.b_2)) {
            return;
        }
        this.componentManager = getComponentManager().b();
        if (!this.componentManager.b()) {
            return;
        }
        this.componentManager.c(getDefaultViewModelCreationExtras());
    }

    @Override
    public final Object C() {
        return getComponentManager().C();
    }

    public final x90.a_2 getComponentManager() {
        // Double-checked locking on a volatile field so the manager is created exactly once.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = createComponentManager();
                }
            }
        }
        return this.generatedComponentManager;
    }

    public x90.a_2 createComponentManager() {
        return new x90.a_2(this);
    }

    public void inject() {
        // The flag keeps repeated context callbacks from injecting twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((EditProfileComponent) C()).inject((EditProfileActivity) ca0.e_2.a(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.componentManager == null) {
            return;
        }
        this.componentManager.a();
    }
}
