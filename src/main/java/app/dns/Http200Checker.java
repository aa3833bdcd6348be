/*
 * Decides whether a buffered HTTP response can be treated as complete; it is a Function3 taking a
 * start offset, an end offset and the byte array. isHttp200Response scans the bytes in range for a
 * " 204 " status or for the blank line that ends the headers. When a blank line was seen, it
 * compares the body length with the parsed content-length, repeating ContentLengthParser's logic
 * inline.
 */
package app.dns;

import java.util.Locale;

import app.ads.CoroutineUtils;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Http200Checker extends Lambda
    implements Function3 {
  public static final Http200Checker INSTANCE;

  /**
   * True for a " 204 " status in [start, end], or once the header block has ended
   * and the body is at least as long as its content-length.
   */
  public final boolean isHttp200Response(int start, int end, byte[] array) {
    Intrinsics.checkNotNullParameter(array, "array");
    int length = array.length;
    boolean contentLengthWait = false;
    boolean headersTerminate = false;
    boolean isHttp200 = false;
    int index = 0;
    // pos equals index at the top of every pass. The jump of 4 after a status match is overwritten
    // by pos = nextPos, so no byte is skipped.
    int pos = 0;

    while (index < length) {
      byte current = array[index];
      int nextPos = pos + 1;
      scan: {
        // Only positions from start to end inclusive are tested, though the lookahead reads at
        // pos+1 to pos+4 may fall past end.
        if (pos >= start && pos <= end) {
          Byte curByte;
          Byte nextByte;
          // Each read goes through getOrNull, and a null result counts as no match.
          curByte = CoroutineUtils.getOrNull(array, pos);
          byte cr = 13;
          if (curByte != null && curByte == cr) {
            nextByte = CoroutineUtils.getOrNull(array, nextPos);
            byte lf = 10;
            if (nextByte != null && nextByte == lf) {
              curByte = CoroutineUtils.getOrNull(array, pos + 2);
              if (curByte != null && curByte == cr) {
                nextByte = CoroutineUtils.getOrNull(array, pos + 3);
                if (nextByte != null && nextByte == lf) {
                  headersTerminate = true;
                  // Finding CRLF CRLF marks the header block as ended and skips the status check
                  // at this position; the scan keeps going.
                  break scan;
                }
              }
            }
          }

          curByte = CoroutineUtils.getOrNull(array, pos);
          byte space = 32;
          if (curByte != null && curByte == space) {
            nextByte = CoroutineUtils.getOrNull(array, nextPos);
            if (nextByte != null && nextByte == 50) {
              nextByte = CoroutineUtils.getOrNull(array, pos + 2);
              if (nextByte != null && nextByte == 48) {
                nextByte = CoroutineUtils.getOrNull(array, pos + 3);
                if (nextByte != null && nextByte == 52) {
                  pos += 4;
                  curByte = CoroutineUtils.getOrNull(array, pos);
                  // A status matches only when a space follows the digits, so "HTTP/1.1 2040" is
                  // not taken.
                  if (curByte != null && curByte == space) {
                    isHttp200 = true;
                  }
                }
              }
            }
          }
        }
      }

      index++;
      pos = nextPos;
    }

    if (isHttp200) {
      return true;
    }

    if (!headersTerminate) {
      return false;
    } else {
      // Decodes end - start bytes from start as UTF-8. This one string supplies both the
      // content-length and the body measured below.
      String contentHeaders = new String(array, start, end - start, Charsets.UTF_8);
      Intrinsics.checkNotNullParameter(contentHeaders, "contains");
      int contentLength = 0;

      try {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
        String lower = contentHeaders.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "(this as java.lang.String).toLowerCase(locale)");
        // For "HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\nhello" this reads 5; a missing or
        // non-numeric header gives 0.
        Integer value = Integer.valueOf(StringsKt.trim(StringsKt.substringBefore(StringsKt.substringAfter(lower, "content-length: ", lower),
            "\r\n", StringsKt.substringAfter(lower, "content-length: ", lower))).toString());

        Intrinsics.checkNotNullExpressionValue(value, "Integer.valueOf(\n       \u2026.trim()\n                )");
        contentLength = value;
      } catch (Exception e) {
        contentLength = 0;
      }

      String terminator = "\r\n\r\n";
      // The body is whatever follows the first CRLF CRLF in the decoded text, measured in chars
      // rather than bytes. In the example above, "hello" has length 5, which meets the
      // content-length of 5.
      contentLengthWait = StringsKt.substringAfter(contentHeaders, terminator, contentHeaders).length() >= contentLength;
      // With no usable content-length (0), a terminated header block alone counts as complete.
      return contentLength > 0 ? contentLengthWait : true;
    }
  }

  @Override
  public Object invoke(Object start, Object end, Object array) {
    // Unboxes the two offsets from any Number and casts the third argument to a byte array.
    return this.isHttp200Response(((Number) start).intValue(), ((Number) end).intValue(), (byte[]) array);
  }

  static {
    Http200Checker instance = new Http200Checker();
    INSTANCE = instance;
  }

  public Http200Checker() {
    super(3);
  }
}
