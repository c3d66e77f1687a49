// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.DelegateProvider
package androidx.appcompat.app;

public interface DelegateProvider {
}
