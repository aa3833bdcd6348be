package app.dns;

import java.util.LinkedHashSet;

import d2.v.a.Function0;
import d2.v.b.Lambda;

public final class AddressSetFactory extends Lambda implements Function0 {
  public static final AddressSetFactory INSTANCE;

  @Override
  public Object b() {
    // A fresh insertion-ordered set per call, so no two hosts share one; initial capacity 1.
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
