package androidx.databinding;

/**
 * The app's binding component. Every binding adapter used here is static, so no binding class asks
 * it for an adapter instance and it declares no getter.
 */
public interface DataBindingComponent {
}
