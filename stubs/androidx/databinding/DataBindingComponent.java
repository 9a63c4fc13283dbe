// Stands in for androidx.databinding.DataBindingComponent (AndroidX data binding, not served); the app
// declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
