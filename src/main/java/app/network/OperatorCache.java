/*
 * Process-wide cache of the network operator string, filled by PublicParamInterceptor.
 */
package app.network;

public abstract class OperatorCache {
  public static String operator;
}
