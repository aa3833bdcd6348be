/*
 * Another function object bound to a LocationSelectFragment. It forwards a tapped
 * CityAndServersVo2 to onItemClick, which sets the activity result and finishes the activity.
 */
package app.location.select;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CityClickReferenceLast extends FunctionReferenceImpl implements Function1 {
    public CityClickReferenceLast(LocationSelectFragment locationSelectFragment) {
        super(1, locationSelectFragment, LocationSelectFragment.class, "onItemClick", "onItemClick(Lcom/miderex/vpnmaster/location/model/CityAndServersVo2;)V", 0);
    }

    public Object invoke(Object p1) {
        // The Unit return satisfies Function1, so callers get no value back.
        LocationSelectFragment.onItemClick((LocationSelectFragment) this.receiver, (CityAndServersVo2) p1);
        return Unit.INSTANCE;
    }
}
