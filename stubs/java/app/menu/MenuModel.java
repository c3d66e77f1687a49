// Stand-in for androidx.appcompat.view.menu.MenuBuilder
package app.menu;

public class MenuModel {
    public MenuModel getRootMenu() {
        return this;
    }

    /**
     * Does nothing here, whereas MenuBuilder.close tells its presenters the menu closed.
     */
    public void close(boolean allMenusAreClosing) {
    }
}
