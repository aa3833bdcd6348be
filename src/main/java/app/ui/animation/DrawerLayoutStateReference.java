/*
 * Acts as a Kotlin function reference bound to one DrawerLayout: invoking it with any Number
 * writes that number's int value into the layout's dragState field and returns Unit.
 */
package app.ui.animation;

import com.miderex.vpnmaster.widget.DrawerLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DrawerLayoutStateReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object num) {
        // A non-Number argument fails this cast with a ClassCastException; fractional numbers are
        // truncated by intValue.
        int intValue = ((Number) num).intValue();
        ((DrawerLayout) receiver).dragState = intValue;
        return kotlin.Unit.INSTANCE;
    }

    public DrawerLayoutStateReference(DrawerLayout drawerLayout) {
        super(1, drawerLayout, DrawerLayout.class, "onStateChanged", "onStateChanged(I)V", 0);
    }
}
