// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory
package androidx.lifecycle;

import extras.Extras;

public interface HasDefaultViewModelProviderFactory {
    Extras a();
}
