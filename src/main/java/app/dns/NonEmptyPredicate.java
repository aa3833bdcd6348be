/*
 * Tests that a string is non-empty and returns a boxed Boolean. DomainFilter uses it to drop the
 * empty tokens that repeated spaces or tabs leave behind.
 */
package app.dns;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyPredicate extends Lambda implements Function1 {
  public static final NonEmptyPredicate INSTANCE;

  @Override
  public Object invoke(Object value) {
    String it = (String) value;
    Intrinsics.checkNotNullParameter(it, "it");
    return it.length() > 0;
  }

  static {
    NonEmptyPredicate instance = new NonEmptyPredicate();
    INSTANCE = instance;
  }

  public NonEmptyPredicate() {
    super(1);
  }
}
