package app.dns;

import d2.v.a.Function1;
import d2.v.b.Intrinsics;
import d2.v.b.Lambda;

/**
 * Splitting on adjacent spaces or tabs yields empty tokens; this drops them.
 */
public final class NonEmptyPredicate extends Lambda implements Function1 {
  public static final NonEmptyPredicate INSTANCE;

  @Override
  public Object i(Object value) {
    String it = (String) value;
    Intrinsics.e(it, "it");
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
