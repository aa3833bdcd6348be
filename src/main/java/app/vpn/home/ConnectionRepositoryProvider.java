/*
 * Gives access to the shared ConnectionRepository, creating it on first use, and judges a server's
 * health from three rates.
 */
package app.vpn.home;

import app.datasource.Singletons;
import app.api.ServerApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionRepositoryProvider {
  public ConnectionRepositoryProvider(DefaultConstructorMarker defaultMarker) {
  }

  /**
   * Double-checked creation under the ConnectionRepository class lock; the ServerApi comes from
   * Singletons.
   */
  public final ConnectionRepository getConnectionRepository() {
    if (ConnectionRepository.instance == null) {
      synchronized(ConnectionRepository.class) {
        if (ConnectionRepository.instance == null) {
          ServerApi serverApi = Singletons.get(ServerApi.class);
          ConnectionRepository.instance =
                  new ConnectionRepository(serverApi, null);
        }
      }
    }
    ConnectionRepository instance = ConnectionRepository.instance;
    Intrinsics.checkNotNull(instance);
    return instance;
  }

  /**
   * A missing rate counts as 1.0, which fails its bound. All three bounds are strict. Error 0.1,
   * drop 0.5 and retransmission 0.5 give true, while an error rate of exactly 0.15 gives false.
   * The parameter order puts dropRate second and retransmissionRate third.
   */
  public final boolean isServerHealthy(Float errorRate, Float dropRate, Float retransmissionRate) {
    float errorThreshold = errorRate != null ? errorRate.floatValue() : 1.0F;
    float retransThreshold = retransmissionRate != null ? retransmissionRate.floatValue() : 1.0F;
    float dropThreshold = dropRate != null ? dropRate.floatValue() : 1.0F;
    return errorThreshold < 0.15F && retransThreshold < 0.95F && dropThreshold < 0.95F;
  }
}
