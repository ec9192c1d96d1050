/*
 * Gives a LinearLayout Hilt field injection at construction. inject() lazily builds a
 * ViewComponentManager, casts its generated component to DeliveryAdPostInjector and hands it this
 * view as a DeliveryAdPost, so the runtime object must be one.
 */
package pl.velvolin.features.lanvomex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base view that injects the dependencies of {@link DeliveryAdPost} when it is created outside of edit mode.
 */
public abstract class DeliveryAdPostViewBase extends LinearLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected = false;

    /**
     * Injection runs inside this constructor, before any subclass field initializers, so an
     * initializer in DeliveryAdPost would overwrite an injected value.
     */
    public DeliveryAdPostViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    public ViewComponentManager createComponentManager() {
        // false builds the component without fragment bindings.
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so later calls do nothing, even if the first one
            // threw.
            injected = true;
            ((DeliveryAdPostInjector) generatedComponent()).inject((DeliveryAdPost) UnsafeCasts.unsafeCast(this));
        }
    }
}
