// Stand-in for androidx.appcompat.view.menu.MenuPresenter.Callback
package app.menu;

public interface MenuCallback {
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuOpened(MenuModel subMenu);
}
