// Stand-in for androidx.lifecycle.viewmodel.MutableCreationExtras
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableExtras extends Extras {
    public final Map<Object, Object> map = new LinkedHashMap<>();

    public MutableExtras(Extras initial) {
        // Copies entries only from a MutableExtras; androidx copies the map of any CreationExtras.
        if (initial instanceof MutableExtras) {
            map.putAll(((MutableExtras) initial).map);
        }
    }
}
