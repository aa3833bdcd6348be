/*
 * No-argument function with two uses chosen by $kind. Kind 0 takes a SocketChannel from the
 * Ref.ObjectRef in $source, switches it to non-blocking and connects it to the local address of
 * the QoS job's server. Kinds 1 and 2 log a parsing step and pass the entity and the task's val$d
 * to b on the task's this$0. Each handled kind returns Unit, and any exception, checked or not,
 * propagates unwrapped through sneakyThrow.
 */
package unnamed;

import app.proxy.qos.QosConnectJob;
import com.opensource.svgaplayer.SVGAParser$b;
import com.opensource.svgaplayer.SVGAParser$d;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.log.LogUtils;

import java.nio.channels.SocketChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SvgaParseLambda extends Lambda<Object> implements Function0<Object> {
    public final Object $entity;
    public final int $kind;
    public final Object $source;

    public SvgaParseLambda(int i, Object obj, Object obj2) {
        super(0);
        this.$kind = i;
        this.$entity = obj;
        this.$source = obj2;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.$kind;
            if (i == 0) {
                // A null element in the ref skips this step. The element is read again before
                // connect, so connect uses whatever the ref holds at that moment.
                SocketChannel channel = (SocketChannel) ((Ref.ObjectRef) this.$source).element;
                if (channel != null) {
                    channel.configureBlocking(false);
                }
                SocketChannel socketChannel = (SocketChannel) ((Ref.ObjectRef) this.$source).element;
                if (socketChannel != null) {
                    // In non-blocking mode connect returns at once, and its result is ignored. A
                    // pending connection has to be completed with finishConnect before use.
                    socketChannel.connect(((QosConnectJob) this.$entity).getServer().getLocalAddress());
                }
                return Unit.INSTANCE;
            } else if (i == 1) {
                String tag = "SVGAParser";
                SVGAParser$b task = (SVGAParser$b) this.$source;
                LogUtils logUtils = LogUtils.INSTANCE;
                String message = "Input.prepare success";
                logUtils.info(tag, message);
                // The entity in $entity and the task's val$d go to b on the enclosing this$0.
                task.this$0.b((SVGAVideoEntity) this.$entity, task.val$d);
                return Unit.INSTANCE;
            } else if (i == 2) {
                String tag2 = "SVGAParser";
                SVGAParser$d task2 = (SVGAParser$d) this.$source;
                LogUtils logUtils2 = LogUtils.INSTANCE;
                String message2 = "decode from input stream, inflate end";
                logUtils2.info(tag2, message2);
                // Same as kind 1, but for an SVGAParser$d task and with a different log message.
                task2.this$0.b((SVGAVideoEntity) this.$entity, task2.val$d);
                return Unit.INSTANCE;
            } else {
                // Any kind other than 0, 1 or 2 throws a NullPointerException, which the catch
                // passes straight on.
                throw null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only ends the path.
            throw sneakyThrow(thrown);
        }
    }

    // Passes checked exceptions from the socket calls on without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
