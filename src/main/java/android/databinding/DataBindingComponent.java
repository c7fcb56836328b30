/*
 * Lets bindings obtain fragment binding adapters from one component.
 */
package android.databinding;

public interface DataBindingComponent {
  ru.brarimex.security_manager.binding.FragmentBindingAdapters getFragmentBindingAdapters();
}
