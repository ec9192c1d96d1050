/*
 * Data binding for a shipping method config row with an icon, a title, a subtitle and a toggle
 * switch. setConfig stores the config, marks it dirty and requests a rebind. executeBindings then
 * reads the config once and pushes its shipping method, texts, enabled state and editability into
 * the views through binding adapters. Bit 0x1 marks a config change and 0x2 a full invalidation,
 * and either one triggers the same complete update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig;
import pl.velvolin.features.lanvomex.domain.model.Transaction;

public class ShippingMethodBindingImpl extends DeliveryProviderConfigItemBinding {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds all five views through their binding tags, filling
        // slots 0 to 4.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public ShippingMethodBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ShippingMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[4]
            );
        // The tags only served the lookup in mapBindings, so they are cleared once each view is
        // held in its field.
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the -1 start value, so the first
                // executeBindings pushes everything even before a config is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setConfig(@androidx.annotation.Nullable ShippingMethodConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Only marks the config dirty; notifyPropertyChanged(122) notifies observers of that property and requestRebind
            // schedules the rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShippingMethodConfig Config = this.mConfig;
        Transaction.ShippingMethod configShippingMethod = null;
        int toggleSwitchVisibility = 0;
        boolean configToggleVisible = false;
        String configSubtitle = null;
        boolean configChecked = false;

        // 0x3 covers both a config change and a full rebind; a null config leaves the shipping
        // method null and the switch unchecked, and because editable stays false the switch is
        // hidden with GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (Config != null) {
                        configShippingMethod = Config.getShippingMethod();
                        configToggleVisible = Config.isEditable();
                        configChecked = Config.getEnabled();
                    }
            // Bits 0x4 and 0x8 record which visibility branch was taken; nothing later in this
            // method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(configToggleVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    toggleSwitchVisibility = ((configToggleVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt.setLogoImage(this.iconView, configShippingMethod);
            // The subtitle and title adapters receive the whole config, possibly null, rather than
            // single fields.
            pl.velvolin.features.lanvomex.ui.config.ShippingMethodTextKt.setLogistStatusText(this.subtitleView, Config);
            pl.velvolin.features.lanvomex.ui.config.ShippingConfigViewsKt.setConfigTitle(this.titleView, Config);
            // Checked state and visibility are applied together, so a non-editable config still
            // sets the switch state while hiding it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, configChecked);
            this.toggleSwitch.setVisibility(toggleSwitchVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }
}
