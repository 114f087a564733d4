// Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
// for an app: the project declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
