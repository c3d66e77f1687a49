// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.Empty
package extras;

public class EmptyExtras extends Extras {
    public static final EmptyExtras instance = new EmptyExtras();
}
