/*
 * Base for a binding with only a container LinearLayout and a label TextView, and no variables, so
 * it declares no setters.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerLabelBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView label;

    public ContainerLabelBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
    }

}
