// Stand-in for the androidx default ViewModel factory
package factory;

import androidx.lifecycle.l0_2;

public interface DefaultFactory extends l0_2 {
}
