/*
 * Abstract data-binding base that holds an icon ImageView and a TextView; the constructor hands
 * the component, root view and observed-field count to ViewDataBinding and keeps both views in
 * final fields.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;

public abstract class IconTextBaseBinding extends ViewDataBinding {

    @NotNull
    public final ImageView iconImage;


    @NotNull
    public final TextView textView;


    public IconTextBaseBinding(
            @NotNull Object component,
            @NotNull View root,
            int fieldCount,
            @NotNull ImageView iconImage,
            @NotNull TextView textView
    ) {
        super(component, root, fieldCount);
        this.iconImage = iconImage;
        this.textView = textView;
    }
}
