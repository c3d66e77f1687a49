// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl
package androidx.appcompat.app;

public class AppCompatDelegateImpl {
}
