// Stand-in for androidx.lifecycle.ViewModelProvider.Factory
package androidx.lifecycle;

import extras.Extras;

public interface l0_2 {
    ViewModel b(Class<?> modelClass);

    ViewModel e(Class<?> modelClass, Extras extras);
}
