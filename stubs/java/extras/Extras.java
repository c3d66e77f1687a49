// Stand-in for androidx.lifecycle.viewmodel.CreationExtras
package extras;

public abstract class Extras {
}
