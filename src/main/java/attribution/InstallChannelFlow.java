/*
 * Flow of strings that maps its upstream by wrapping each downstream collector in a
 * ConfigKeyCollector, which then receives every upstream value.
 */
package attribution;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class InstallChannelFlow implements Flow<String> {
	public final Flow upstream;

	public InstallChannelFlow(Flow flow) {
		this.upstream = flow;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		Object result = this.upstream.collect(new ConfigKeyCollector(collector), continuation);
		// The suspended marker is passed through so the caller suspends too. A collection that
		// finished reports Unit.
		return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}
}
