/*
 * Supplies a new, empty insertion-ordered set sized for one element on each call; DomainFilter
 * uses it as the address set for a host it has not seen yet.
 */
package app.dns;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddressSetFactory extends Lambda implements Function0 {
  public static final AddressSetFactory INSTANCE;

  @Override
  public Object invoke() {
    return new LinkedHashSet<>(1);
  }

  static {
    AddressSetFactory instance = new AddressSetFactory();
    INSTANCE = instance;
  }

  public AddressSetFactory() {
    super(0);
  }
}
