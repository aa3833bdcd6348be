/*
 * Retrofit interface for one suspending GET to a URL supplied at call time, with gaid and tag sent
 * as query parameters.
 */
package attribution;

import com.miderex.attribution.ClickIdInfo;

import kotlin.coroutines.Continuation;

public interface ClickIdApi {
	@retrofit2.http.GET
	Object fetchClickId(@retrofit2.http.Url String str, @retrofit2.http.Query("gaid") String str2, @retrofit2.http.Query("tag") String str3, Continuation<? super ClickIdInfo> continuation);
}
