// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory
package androidx.lifecycle;

import extras.Extras;

public interface h_2 {
    Extras a();
}
