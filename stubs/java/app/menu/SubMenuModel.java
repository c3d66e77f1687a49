// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder
package app.menu;

/**
 * Inherits getRootMenu returning itself, whereas AndroidX SubMenuBuilder returns its parent's root
 * menu.
 */
public class SubMenuModel extends MenuModel {
    public Object item;
}
