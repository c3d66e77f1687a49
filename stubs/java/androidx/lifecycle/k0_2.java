// Stand-in for androidx.lifecycle.ViewModel
package androidx.lifecycle;

public class k0_2 {
    public void a() {
    }
}
