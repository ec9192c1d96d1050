package pl.velvolin.features.lanvomex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ca0.c_2;
import ca0.e_2;

import x90.h_2;

/**
 * Base view that injects the dependencies of {@link DeliveryAdPost} when it is created outside of edit mode.
 */
public abstract class DeliveryAdPostViewBase extends LinearLayout implements c_2 {
    public h_2 componentManager;
    public boolean injected = false;

    public DeliveryAdPostViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skipped in edit mode, so a layout preview can build the view without anything to inject
        // from.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object C() {
        return componentManager().C();
    }

    public final h_2 componentManager() {
        // Created lazily with no locking, unlike the fragment bases, so calls must stay on one
        // thread.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    public h_2 createComponentManager() {
        return new h_2(this, false);
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so a repeated call does nothing, even if the first injection
            // threw.
            injected = true;
            ((DeliveryAdPostInjector) C()).inject((DeliveryAdPost) e_2.a(this));
        }
    }
}
