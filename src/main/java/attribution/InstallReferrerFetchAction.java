/*
 * Suspend block that reads the install referrer string from a connected Install Referrer client.
 * Both entry points ask the client for ReferrerDetails and return its referrer string. create
 * copies the held client into a fresh instance for each new completion, so the one client is
 * shared by every copy.
 */
package attribution;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import android.os.RemoteException;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.attribution.InstallReferrerRepository$onInstallReferrerSetupFinished$installReferrer$1", f = "InstallReferrerRepository.kt", l = {}, m = "invokeSuspend")
public final class InstallReferrerFetchAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public final InstallReferrerClient client;

	public InstallReferrerFetchAction(InstallReferrerClient installReferrerClient, Continuation continuation) {
		super(2, continuation);
		this.client = installReferrerClient;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		Intrinsics.checkNotNullParameter(continuation, "completion");
		return (Continuation<Unit>) (Continuation) new InstallReferrerFetchAction(this.client, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object completionObject) {
		Continuation completion = (Continuation) completionObject;
		Intrinsics.checkNotNullParameter(completion, "completion");
		InstallReferrerClient installReferrerClient = this.client;
		completion.getContext();
		CoroutineUtils.throwOnFailure(Unit.INSTANCE);
		// If the client gives no details, the result is a null referrer, not an exception.
		ReferrerDetails installReferrer = details(installReferrerClient);
		return installReferrer != null ? installReferrer.getInstallReferrer() : null;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineUtils.throwOnFailure(obj);
		ReferrerDetails installReferrer = details(this.client);
		// Same lookup as invoke, used when the block runs as a coroutine rather than through a
		// direct call.
		return installReferrer != null ? installReferrer.getInstallReferrer() : null;
	}

	/** getInstallReferrer, with its RemoteException passed on unchecked. */
	private static ReferrerDetails details(InstallReferrerClient client) {
		try {
			return client.getInstallReferrer();
		} catch (RemoteException e) {
			throw InstallReferrerFetchAction.<RuntimeException>sneakyThrow(e);
		}
	}

	// Here T is inferred as RuntimeException at the call site, so Java accepts throwing a checked
	// exception that is not declared. The cast is erased at run time, so the RemoteException
	// itself propagates. The RuntimeException return type lets the caller write throw, so that
	// branch visibly ends.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
