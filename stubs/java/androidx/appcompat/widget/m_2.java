// Stand-in for androidx.appcompat.widget.ActionMenuPresenter
package androidx.appcompat.widget;

import app.menu.MenuCallback;

public class m_2 {
    public MenuCallback l;
    public Object j;
}
