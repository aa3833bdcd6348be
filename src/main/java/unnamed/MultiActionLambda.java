/*
 * No-argument function whose action is chosen by $kind and applied to $target, which must be of
 * the type that kind casts to. Kinds 1 to 3 report stop reason 33 to a VPN service, and kinds 4
 * and 5 read a child process's error stream. Kind 6 clears a QoS log reference, kinds 7 and 8
 * offer false to a channel, and kind 9 forwards a city selection and signals loading. Kind 0, like
 * any unlisted value, throws, and every handled kind returns Unit.
 */
package unnamed;

import app.analysis.AnalysisRepository;
import app.guard.GuardedProcess;
import app.location.adapter.RewardedResultObserver;
import app.location.adapter.ServerListAdapter;
import app.proxy.qos.TunnelRunner;
import app.vpn.BaseVpnService;
import app.vpn.SettingsChangeTask;
import app.vpn.TunnelRoutingTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.InputStream;

public final class MultiActionLambda extends Lambda<Object> implements Function0<Object> {
    public final Object $target;
    public final int $kind;

    public MultiActionLambda(int i, Object obj) {
        super(0);
        this.$kind = i;
        this.$target = obj;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        Unit unit = Unit.INSTANCE;
        int i = $kind;
        String errorStreamCheck = "process!!.errorStream";
        switch (i) {
            case 1:
                ((SettingsChangeTask) $target).service.reportStopReason(33);
                break;
            case 2:
                ((TunnelRoutingTask) $target).service.reportStopReason(33);
                break;
            case 3:
                ((BaseVpnService) $target).reportStopReason(33);
                break;
            case 4:
                GuardedProcess guardedProcess = (GuardedProcess) $target;
                Process process = guardedProcess.process;
                // The process field must be set before this runs. checkNotNull fails fast if it is
                // null, and the stream is then checked with the message in errorStreamCheck.
                Intrinsics.checkNotNull(process);
                InputStream inputStream = process.getErrorStream();
                Intrinsics.checkNotNullExpressionValue(inputStream, errorStreamCheck);
                // readStream gets the owning GuardedProcess, its error stream and
                // ProcessLogLambda.GUARDED_PROCESS_ERROR.
                GuardedProcess.readStream(guardedProcess, inputStream, ProcessLogLambda.GUARDED_PROCESS_ERROR);
                break;
            // Same steps as case 4, but on the TunnelRunner's process and passing TUNNEL_ERROR.
            case 5:
                TunnelRunner tunnelRunner = (TunnelRunner) $target;
                Process tunnelProcess = tunnelRunner.process;
                Intrinsics.checkNotNull(tunnelProcess);
                InputStream tunnelErrorStream = tunnelProcess.getErrorStream();
                Intrinsics.checkNotNullExpressionValue(tunnelErrorStream, errorStreamCheck);
                TunnelRunner.readStream(tunnelRunner, tunnelErrorStream, ProcessLogLambda.TUNNEL_ERROR);
                break;
            case 6:
                ((AnalysisRepository) $target).proxyQosLog = null;
                break;
            case 7:
                ((kotlinx.coroutines.channels.Channel) $target).offer(bool);
                break;
            case 8:
                ((kotlinx.coroutines.channels.Channel) $target).offer(bool);
                break;
            case 9:
                // The adapter's city click listener is invoked with the holder's selected city
                // first. Only after that is true offered to the view model's loading channel.
                ServerListAdapter.CityViewHolder cityViewHolder = ((RewardedResultObserver) $target).viewHolder.owner;
                cityViewHolder.adapter.cityClickListener.invoke(cityViewHolder.selectedCity);
                ((RewardedResultObserver) $target).viewHolder.owner.adapter.viewModel.getLoadingChannel().offer(Boolean.TRUE);
                break;
            default:
                throw null;
        }
        // Every case that does not throw breaks to here, so invoke returns Unit.
        return unit;
    }
}
