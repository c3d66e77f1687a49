// Stand-in for androidx.appcompat.widget.Toolbar
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import menu.MenuItemEntry;

public class Toolbar extends View {
    public ExpandedActionViewMenuPresenter expandedMenuPresenter;
    private Drawable navigationIcon;
    private CharSequence navigationDescription;

    public Toolbar(Context context) {
        super(context);
    }

    public void setNavigationContentDescription(CharSequence description) {
        navigationDescription = description;
    }

    public void setNavigationContentDescription(int resId) {
        navigationDescription = resId != 0 ? getContext().getText(resId) : null;
    }

    /**
     * This only stores the icon. The real Toolbar also creates, shows or removes its navigation
     * button.
     */
    public void setNavigationIcon(Drawable icon) {
        navigationIcon = icon;
    }

    public Drawable getNavigationIcon() {
        return navigationIcon;
    }

    /** Stand-in for androidx.appcompat.widget.Toolbar.ExpandedActionViewMenuPresenter. */
    public static class ExpandedActionViewMenuPresenter {
        public MenuItemEntry currentExpandedItem;
    }
}
