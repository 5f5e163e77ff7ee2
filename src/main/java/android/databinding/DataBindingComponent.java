package android.databinding;

/**
 * Component interface the binding classes pass through to their binding adapters. It declares no
 * getters, because every @BindingAdapter of the app (binding/StaticViewBinder) is static and needs
 * no adapter instance.
 */
public interface DataBindingComponent {
}
