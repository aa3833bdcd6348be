/*
 * Kotlin function reference of arity one, bound to a ServerListFragment, that turns an item click
 * into finishWithSelection on that fragment and returns Unit.
 */
package app.location.select;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ItemClickHandler extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object item) {
        CityAndServersVo2 vo = (CityAndServersVo2) item;
        ServerListFragment.finishWithSelection((ServerListFragment) receiver, vo);
        return Unit.INSTANCE;
    }

    public ItemClickHandler(ServerListFragment fragment) {
        // Arity 1, the bound fragment as receiver, then the owner class, name and JVM signature
        // that describe the referenced onItemClick method.
        super(1, fragment, ServerListFragment.class, "onItemClick", "onItemClick(Lcom/miderex/vpnmaster/location/model/CityAndServersVo2;)V",
                0);
    }
}
