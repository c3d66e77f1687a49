// Stand-in for androidx.appcompat.widget.Toolbar.ExpandedActionViewMenuPresenter
package androidx.appcompat.widget;

import menu.MenuItemEntry;

public class c4_2 {
    public MenuItemEntry i;
}
