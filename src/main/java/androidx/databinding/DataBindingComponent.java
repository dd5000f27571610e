package androidx.databinding;

/**
 * Generated per app by the data-binding compiler, which this build does not run: the app has no
 * instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
