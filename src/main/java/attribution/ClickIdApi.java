package attribution;

import com.miderex.attribution.ClickIdInfo;

import kotlin.coroutines.Continuation;

public interface ClickIdApi {
	/**
	 * Suspending call: the trailing Continuation receives the ClickIdInfo once the request
	 * completes.
	 */
	@k2.x1.f
	Object fetchClickId(@k2.x1.y String str, @k2.x1.t("gaid") String str2, @k2.x1.t("tag") String str3, Continuation<? super ClickIdInfo> continuation);
}
