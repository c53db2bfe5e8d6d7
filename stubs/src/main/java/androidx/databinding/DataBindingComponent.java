// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served by any
// registry): the component bindings pass around; this app declares no binding adapters on it.
package androidx.databinding;

public interface DataBindingComponent {
}
