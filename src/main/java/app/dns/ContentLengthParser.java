package app.dns;

import java.util.Locale;

import d2.a0.StringsKt;
import d2.v.a.Function1;
import d2.v.b.Intrinsics;
import d2.v.b.Lambda;

public final class ContentLengthParser extends Lambda implements Function1 {
    public static final ContentLengthParser INSTANCE;

    /**
     * Lower-casing with Locale.ENGLISH keeps the header match locale-independent. The value sits
     * between "content-length: " (one space) and "\r\n" and is trimmed, so "Content-Length:
     * 42\r\n" gives 42. A non-numeric or out-of-range value gives 0.
     */
    public final int invoke(String contains) {
      Intrinsics.e(contains, "contains");
      int length = 0;

      try {
        Locale locale = Locale.ENGLISH;
        Intrinsics.d(locale, "Locale.ENGLISH");
        String lower = contains.toLowerCase(locale);
        Intrinsics.d(lower, "(this as java.lang.String).toLowerCase(locale)");
        Integer value = Integer.valueOf(StringsKt.O(StringsKt.L(StringsKt.H(lower, "content-length: ", null, 2),
            "\r\n", null, 2)).toString());

        Intrinsics.d(value, "Integer.valueOf(\n       \u2026.trim()\n                )");
        length = value;
      } catch (Exception e) {
        length = 0;
      }

      return length;
    }

    @Override
    public Object i(Object value) {
      return invoke((String) value);
    }

    static {
      ContentLengthParser instance = new ContentLengthParser();
      INSTANCE = instance;
    }

    public ContentLengthParser() {
      super(1);
    }
  }
