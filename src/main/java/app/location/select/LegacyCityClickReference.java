/*
 * Function object bound to a ServerListFragment. invoke forwards the tapped city to
 * ServerListFragment.finishWithSelection and returns Unit.
 */
package app.location.select;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LegacyCityClickReference extends FunctionReferenceImpl implements Function1 {
    public LegacyCityClickReference(ServerListFragment fragment) {
        // The receiver given here is what invoke later casts back to ServerListFragment.
        super(1, fragment, ServerListFragment.class, "onItemClick", "onItemClick(Lcom/miderex/vpnmaster/location/model/CityAndServersVo2;)V", 0);
    }

    public Object invoke(Object p1) {
        ServerListFragment.finishWithSelection((ServerListFragment) this.receiver, (CityAndServersVo2) p1);
        return Unit.INSTANCE;
    }
}
