// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime): the per-app
// component of instance binding adapters. The app's adapters are static, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
