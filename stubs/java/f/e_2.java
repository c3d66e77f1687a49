// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.DelegateProvider
package f;

public interface e_2 {
}
