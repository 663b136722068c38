// Stand-in for the android.databinding.DataBindingComponent the data binding compiler generates (no custom adapters here, so empty).
package android.databinding;

public interface DataBindingComponent {
}
