/*
 * Builds random host names from three letters or digits, a dot, a middle part chosen by the
 * caller, four more random characters and ".com", drawing each random character from a
 * 62-character alphabet of letters and digits.
 */
package app.vpn;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.util.LayoutInflaterUtil;
import kotlin.collections.SetsKt;

public final class DomainNameGenerator {
  public static final DomainNameGenerator INSTANCE;
  public static final Set<String> NATIVE_LIBRARIES = SetsKt.setOf(new String[]{"libabcd.so", "libbcde.so", "libff.so", "libvv.so"});

  static {
    DomainNameGenerator domainNameGenerator = new DomainNameGenerator();
    INSTANCE = domainNameGenerator;
  }

  /**
   * Each character is drawn uniformly from the 62 symbols. A length of zero or less gives "".
   */
  public final String randomAlphanumeric(int i) {
    StringBuffer stringBuffer = new StringBuffer();
    int nextInt;
    for (int i2 = 0; i2 < i; i2++) {
      kotlin.random.Random random = kotlin.random.Random.Default;
      nextInt = 62;
      char charAt = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(nextInt));
      stringBuffer.append(charAt);
    }
    String stringBuffer1 = stringBuffer.toString();
    Intrinsics.checkNotNullExpressionValue(stringBuffer1, "sb.toString()");
    return stringBuffer1;
  }

  /**
   * A fresh random name around middle, as buildDomainName makes it.
   */
  public static String generate(String middle) {
    return INSTANCE.buildDomainName(middle);
  }

  // Builds "<3 random chars>.<middle><4 random chars>.com"
  public final String buildDomainName(String str) {
    // For example, the middle "mid" can give "aB3.midx9Qz.com", whose length is the middle's
    // length plus 12.
    Intrinsics.checkNotNullParameter(str, "middle");
    String dot = ".";
    String suffix = ".com";
    return LayoutInflaterUtil.concat(LayoutInflaterUtil.newBuilder(LayoutInflaterUtil.concat(LayoutInflaterUtil.concat(
        randomAlphanumeric(3), dot), str)).append(randomAlphanumeric(4)).toString(), suffix);
  }
}
