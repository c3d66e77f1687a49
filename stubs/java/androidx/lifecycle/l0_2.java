// Stand-in for androidx.lifecycle.ViewModelProvider.Factory
package androidx.lifecycle;

import extras.Extras;

public interface l0_2 {
    k0_2 b(Class<?> modelClass);

    k0_2 e(Class<?> modelClass, Extras extras);
}
