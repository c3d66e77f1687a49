// Stand-in for an androidx ViewModelProvider factory
package extras;

import androidx.lifecycle.l0_2;

public interface ModelFactory extends l0_2 {
}
