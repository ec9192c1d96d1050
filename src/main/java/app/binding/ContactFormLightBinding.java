/*
 * Abstract data-binding base for the contact_form_light layout. It keeps typed references to the
 * layout's compose views, progress bar, barrier, constraint and frame layouts, and a proxy for a
 * stub that may not be inflated yet. It also holds the model variable. The inflate overloads
 * create the binding for that layout. setModel is abstract, so the subclass decides how a new
 * model triggers rebinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ContactFormLightBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView btnChatAndPhone;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView chatLoginWall;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView chatLimitWarning;
    /**
     * Wraps a ViewStub; the stub's real views exist only after it inflates.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy chatLoginWallStub;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier contactBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contactLayout;
    @NonNull
    public final com.norravia.ui.view.OlxIndefiniteProgressBar progressBar;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView contactComposeView;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Neither final nor annotated; it stays null until a model is set.
     */
    public com.syletia.olx.contact.ContactFormViewModel mModel;

    /**
     * View arguments are stored in declaration order, so a subclass must pass them in that exact
     * order.
     */
    public ContactFormLightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView btnChatAndPhone
        , androidx.compose.ui.platform.ComposeView chatLoginWall
        , androidx.compose.ui.platform.ComposeView chatLimitWarning
        , androidx.databinding.ViewStubProxy chatLoginWallStub
        , androidx.constraintlayout.widget.Barrier contactBarrier
        , androidx.constraintlayout.widget.ConstraintLayout contactLayout
        , com.norravia.ui.view.OlxIndefiniteProgressBar progressBar
        , androidx.compose.ui.platform.ComposeView contactComposeView
        , android.widget.FrameLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChatAndPhone = btnChatAndPhone;
        this.chatLoginWall = chatLoginWall;
        this.chatLimitWarning = chatLimitWarning;
        this.chatLoginWallStub = chatLoginWallStub;
        this.contactBarrier = contactBarrier;
        this.contactLayout = contactLayout;
        this.progressBar = progressBar;
        this.contactComposeView = contactComposeView;
        this.rootLayout = rootLayout;
    }
    public abstract void setModel(@Nullable com.syletia.olx.contact.ContactFormViewModel Model);
    @NonNull
    public static ContactFormLightBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ContactFormLightBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates contact_form_light under root, attaching only when attachToRoot is true, and
        // returns the binding created for that layout.
        return androidx.databinding.ViewDataBinding.<ContactFormLightBinding>inflateInternal(inflater, res.R.layout.contact_form_light, root, attachToRoot, component);
    }
}
