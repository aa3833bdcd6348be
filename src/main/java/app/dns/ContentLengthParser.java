/*
 * Reads the content-length value out of a block of HTTP header text and returns 0 whenever no
 * number can be read.
 */
package app.dns;

import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentLengthParser extends Lambda implements Function1 {
    public static final ContentLengthParser INSTANCE;

    public final int invoke(String contains) {
      Intrinsics.checkNotNullParameter(contains, "contains");
      int length = 0;

      try {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
        String lower = contains.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "(this as java.lang.String).toLowerCase(locale)");
        // Lowercases with the English locale, keeps the text after "content-length: " and before
        // the next CRLF, then trims it. For "HTTP/1.1 200 OK\r\nContent-Length: 42\r\n\r\n" this
        // gives "42", which parses to 42. Without the header, both substring calls fall back to
        // the whole text, so the status line is parsed and fails.
        Integer value = Integer.valueOf(StringsKt.trim(StringsKt.substringBefore(StringsKt.substringAfter(lower, "content-length: ", lower),
            "\r\n", StringsKt.substringAfter(lower, "content-length: ", lower))).toString());

        Intrinsics.checkNotNullExpressionValue(value, "Integer.valueOf(\n       \u2026.trim()\n                )");
        length = value;
      } catch (Exception e) {
        length = 0;
      }

      return length;
    }

    @Override
    public Object invoke(Object value) {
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
