package app.ui.animation;

import com.miderex.vpnmaster.widget.DrawerLayout;

import d2.v.a.l;
import d2.v.b.i;

/**
 * Bound to one drawer layout. Each call writes the Number argument's int value to its dragState.
 */
public final class DrawerLayoutStateReference extends i implements l {
    @Override
    public Object i(Object num) {
        int intValue = ((Number) num).intValue();
        ((DrawerLayout) b_3).dragState = intValue;
        return d2.o.a;
    }

    public DrawerLayoutStateReference(DrawerLayout drawerLayout) {
        super(1, drawerLayout, DrawerLayout.class, "onStateChanged", "onStateChanged(I)V", 0);
    }
}
