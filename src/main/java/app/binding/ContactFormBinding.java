/*
 * Abstract data-binding class for the contact form layout. It holds references to the layout's
 * Compose hosts, barrier, constraint container, progress bar and a stub proxy, and declares a
 * view-model setter that a concrete subclass implements. Instances come from inflate, which
 * delegates to inflateInternal; that method inflates LayoutIds.contact_form through
 * ViewDataBinding and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.norravia.ui.view.OlxIndefiniteProgressBar;
import com.syletia.olx.contact.ContactFormViewModel;

import res.LayoutIds;

public abstract class ContactFormBinding extends ViewDataBinding {
    public final ComposeView bottomCompose;
    public final Barrier barrier;
    public final ComposeView contentCompose;
    public final ComposeView footerCompose;
    public final FrameLayout errorContainer;
    public final ConstraintLayout formLayout;
    public final ComposeView headerCompose;
    public final OlxIndefiniteProgressBar progressBar;
    public final ViewStubProxy loadingState;
    /**
     * Unlike the view fields this one is not final, so it can be reassigned after construction.
     * The constructor never sets it, so it is null until something assigns it.
     */
    public ContactFormViewModel viewModel;

    /**
     * Arguments are positional, and their names do not all match the fields they fill. The
     * ViewStubProxy passed as errorSummary is stored in loadingState, and the ComposeView passed
     * as loadingState is stored in bottomCompose.
     */
    public ContactFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ComposeView contactCardHeaderCompose,
            ComposeView contactCardContentCompose,
            ComposeView contactCardFooterCompose,
            ViewStubProxy errorSummary,
            Barrier formBarrierEnd,
            ConstraintLayout formLayout,
            OlxIndefiniteProgressBar loadingIndicator,
            ComposeView loadingState,
            FrameLayout topHeaderError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerCompose = contactCardHeaderCompose;
        this.contentCompose = contactCardContentCompose;
        this.footerCompose = contactCardFooterCompose;
        this.loadingState = errorSummary;
        this.barrier = formBarrierEnd;
        this.formLayout = formLayout;
        this.progressBar = loadingIndicator;
        this.bottomCompose = loadingState;
        this.errorContainer = topHeaderError;
    }

    public static ContactFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    /**
     * The cast assumes the binding produced for contact_form is a ContactFormBinding. If that
     * layout yields a different binding class, this line throws ClassCastException.
     */
    public static ContactFormBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ContactFormBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.contact_form, root, attachToRoot, component);
    }

    public abstract void setViewModel(ContactFormViewModel contactFormViewModel);
}
