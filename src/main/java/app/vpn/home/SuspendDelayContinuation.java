/*
 * Holds the suspended state of ConnectionRepository.suspendDelay between resumptions, including
 * its start and elapsed times, saved objects, retryCount and label.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository", f = "ConnectionRepository.kt", l = 363, m = "suspendDelay")
public final class SuspendDelayContinuation extends ContinuationImpl {
  public int label;
  public long startTime;
  public long elapsedTime;
  public Object savedState1;
  public int retryCount;
  public Object savedState2;
  public final ConnectionRepository connectionRepository;
  public Object result;

  public SuspendDelayContinuation(ConnectionRepository connectionRepository, Continuation completion) {
    super(completion);
    this.connectionRepository = connectionRepository;
  }

  /**
   * Stores the result and sets the sign bit of label, so suspendDelay resumes from the state kept
   * in these fields rather than beginning a new delay.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.connectionRepository.suspendDelay(0L, null, this);
  }
}
