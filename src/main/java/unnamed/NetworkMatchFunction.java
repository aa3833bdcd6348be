/*
 * Predicates over Network objects, each chosen by a fixed kind code and returning a Boolean. Kinds
 * 0 and 2 test equality with the stored network. Kind 1 is true when the stored Wi-Fi checker does
 * not match, and kind 3 is true when the stored cellular checker does not match.
 */
package unnamed;

import android.net.Network;

import app.datasource.net.network.CellularNetworkChecker;
import app.datasource.net.network.WifiNetworkChecker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NetworkMatchFunction extends Lambda implements Function1 {
	public final int kind;
	public final Object reference;

	public NetworkMatchFunction(int i, Object reference) {
		super(1);
		this.kind = i;
		this.reference = reference;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		// Starts true so kind 3 only has to clear it when the cellular checker matches; kinds 0 to
		// 2 return without reading it.
		boolean result = true;
		if (i != 0) {
			if (i == 1) {
				Network it = (Network) obj;
				Intrinsics.checkNotNullParameter(it, "it");
				return Boolean.valueOf(!((WifiNetworkChecker) this.reference).matches(it));
			} else if (i == 2) {
				Network it = (Network) obj;
				Intrinsics.checkNotNullParameter(it, "it");
				return Boolean.valueOf(Intrinsics.areEqual(it, (Network) this.reference));
			} else if (i == 3) {
				Network it = (Network) obj;
				Intrinsics.checkNotNullParameter(it, "it");
				if (((CellularNetworkChecker) this.reference).matches(it)) {
					result = false;
				}
				return Boolean.valueOf(result);
			} else {
				// Any kind outside 0 to 3 throws a NullPointerException.
				throw null;
			}
		} else {
			Network it = (Network) obj;
			Intrinsics.checkNotNullParameter(it, "it");
			return Boolean.valueOf(Intrinsics.areEqual(it, (Network) this.reference));
		}
	}
}
