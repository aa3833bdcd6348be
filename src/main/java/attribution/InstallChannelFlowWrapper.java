/*
 * Flow of strings that maps its upstream by wrapping each downstream collector in a
 * SettingsKeyCollector, which then receives every upstream value.
 */
package attribution;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class InstallChannelFlowWrapper implements Flow<String> {
	public final Flow upstream;

	public InstallChannelFlowWrapper(Flow flow) {
		this.upstream = flow;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		Object result = this.upstream.collect(new SettingsKeyCollector(collector), continuation);
		// The suspended marker is passed through so the caller suspends too. A collection that
		// finished reports Unit.
		return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}
}
