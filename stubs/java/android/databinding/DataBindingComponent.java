// Generated-code stand-in: android.databinding.DataBindingComponent, which the data-binding build
// step normally writes; the app declares no binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
