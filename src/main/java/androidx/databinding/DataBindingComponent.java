package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler would generate: the holder of
 * binding-adapter instances. The app's bindings use static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}
