package app.menu;

import menuitem.MenuItem;

public interface MenuTouchHandler
{
    
    /**
     * The result becomes onTouch's return for ACTION_UP; the pressed item is cleared either way.
     */
    public abstract boolean handleTouch(app.menu.MenuScene scene, MenuItem item, float x, float y);
}
