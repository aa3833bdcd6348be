package unnamed;

import android.net.Network;

import app.datasource.net.network.CellularNetworkChecker;
import app.datasource.net.network.WifiNetworkChecker;
import d2.v.a.l;
import d2.v.b.j;
import d2.v.b.k;

/**
 * Network predicate selected by kind. Kinds 0 and 2 both test equality with the reference network.
 * Kinds 1 and 3 return true when the reference checker does not match. Other kinds throw.
 */
public final class NetworkMatchFunction extends k implements l {
	public final int kind;
	public final Object reference;

	public NetworkMatchFunction(int i, Object reference) {
		super(1);
		this.kind = i;
		this.reference = reference;
	}

	@Override
	public final Object i(Object obj) {
		int i = this.kind;
		boolean result = true;
		if (i != 0) {
			if (i == 1) {
				Network it = (Network) obj;
				j.e(it, "it");
				return Boolean.valueOf(!((WifiNetworkChecker) this.reference).matches(it));
			} else if (i == 2) {
				Network it = (Network) obj;
				j.e(it, "it");
				return Boolean.valueOf(j.a(it, (Network) this.reference));
			} else if (i == 3) {
				Network it = (Network) obj;
				j.e(it, "it");
				if (((CellularNetworkChecker) this.reference).matches(it)) {
					result = false;
				}
				return Boolean.valueOf(result);
			} else {
				throw null;
			}
		} else {
			Network it = (Network) obj;
			j.e(it, "it");
			return Boolean.valueOf(j.a(it, (Network) this.reference));
		}
	}
}
