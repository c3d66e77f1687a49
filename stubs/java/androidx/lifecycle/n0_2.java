// Stand-in for androidx.lifecycle.ViewModelStoreOwner
package androidx.lifecycle;

public interface n0_2 {
    m0_2 f();
}
