// Stand-in for androidx.appcompat MenuItemImpl
package menu;

public class MenuItemEntry {
    public boolean collapseActionView() {
        // Always returns false and collapses nothing, unlike MenuItemImpl.
        return false;
    }
}
