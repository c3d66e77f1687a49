// Stand-in for androidx.appcompat.widget.ActionMenuPresenter
package androidx.appcompat.widget;

import app.menu.MenuCallback;

public class ActionMenuPresenter {
    public MenuCallback l;
    public Object j;
}
