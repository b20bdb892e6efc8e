// Stand-in for PopupMenuView's OptionMenu (me.kareluo.ui): one menu item named by a string resource.
package me.kareluo.ui;

public class OptionMenu {
    private final int titleRes;

    public OptionMenu(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
