/*
 * Holds the suspended state of ConnectionRepository.testSpeed between its suspension points: eight
 * saved objects, the start and elapsed times, retryCount, label and the last result.
 */
package app.vpn.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {296,
        313, 338, 345}, m = "testSpeed")
public final class TestSpeedContinuation extends ContinuationImpl {
  public Object savedState3;
  public Object savedState6;
  public Object savedState7;
  public long startTime;
  public Object savedState4;
  public Object savedState8;
  public int label;
  public Object savedState5;
  public long elapsedTime;
  public Object savedState1;
  public int retryCount;
  public Object result;
  public Object savedState2;
  public final ConnectionRepository connectionRepository;

  public TestSpeedContinuation(ConnectionRepository connectionRepository, Continuation completion) {
    super(completion);
    this.connectionRepository = connectionRepository;
  }

  // Stores the result and sets the sign bit of label, so testSpeed resumes at the step its label
  // records. That step reads its working values from these fields rather than starting a new test.
  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.connectionRepository.testSpeed(null, this);
  }
}
