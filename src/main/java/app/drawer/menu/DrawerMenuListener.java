/*
 * Two callbacks a drawer host implements; the item arrives as a plain int.
 */
package app.drawer.menu;

/**
 * Told about the home drawer's items: which one was picked, and a tap on the back-to-menu button.
 */
public interface DrawerMenuListener {
    void onItemSelected(int item);

    void onBackToMenu();
}
