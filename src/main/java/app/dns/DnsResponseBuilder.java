/*
 * Builds DNS responses that answer a parsed request. buildResponse starts from copyRequest, which
 * keeps the request's ID, its question and some header flags. It then adds one address record per
 * result and one alias record per name, all owned by the question name and sharing one TTL. The
 * encoded message is written into the caller's buffer, which is flipped so it is ready to read.
 */
package app.dns;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.CNAMERecord;
import org.xbill.DNS.Header;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DnsResponseBuilder {
  /**
   * Takes only a marker argument and keeps no state.
   */
  public DnsResponseBuilder(DefaultConstructorMarker marker) {
  }

  /**
   * Default-argument bridge. Bit 4 yields an empty cnames list, otherwise the given cnames are
   * kept. Bit 8 sets ttl to 2400 and bit 32 sets rcode to 0.
   */
  public static ByteBuffer buildResponse$default(
      DnsResponseBuilder dnsResponseBuilder, Message request, List results,
      List cnames, long ttl, ByteBuffer result, int rcode, int
      flag
  ) {
    if ((flag & 4) != 0) {
      cnames = CollectionsKt.emptyList();
    }

    if ((flag & 8) != 0) {
      ttl = 2400L;
    }

    if ((flag & 32) != 0) {
      rcode = 0;
    }

    return dnsResponseBuilder.buildResponse(request, results, cnames, ttl, result, rcode);
  }

  public final ByteBuffer buildResponse(
      Message request, List<? extends InetAddress> results,
      List<String> cnames, long ttl, ByteBuffer result, int rcode
  ) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(results, "results");
    Intrinsics.checkNotNullParameter(result, "result");
    // The copy keeps the request's ID, so the asker can pair this answer with its query.
    Message response = copyRequest(request);
    Header header = response.getHeader();
    Intrinsics.checkNotNullExpressionValue(header, "header");
    // rcode is set exactly as given, so a caller can send an error code together with an empty
    // results list.
    header.setRcode(rcode);
    // The question is read once per record. A request with no question therefore fails the
    // not-null check whenever results or cnames is non-empty. When both are empty, no question is
    // needed.
    Iterator<? extends InetAddress> addressIterator = results.iterator();

    while (addressIterator.hasNext()) {
      InetAddress address = addressIterator.next();
      Record record;
      if (address instanceof Inet4Address) {
        Record question = response.getQuestion();
        Intrinsics.checkNotNullExpressionValue(question, "question");
        Name name = question.getName();
        record = new ARecord(name, 1, ttl, address);
      } else {
        // Any address that is neither IPv4 nor IPv6 stops the build with IllegalStateException
        // before anything is written to the result buffer.
        if (!(address instanceof Inet6Address)) {
          String message = "Unsupported address " + address;
          throw new IllegalStateException(message);
        }

        Record question = response.getQuestion();
        Intrinsics.checkNotNullExpressionValue(question, "question");
        Name name = question.getName();
        record = new AAAARecord(name, 1, ttl, address);
      }

      // Address records go in before any alias records, in the order of the results list.
      response.addRecord(record, 1);
    }

    // A null cnames adds nothing, the same as an empty list.
    if (cnames != null) {
      Iterator<String> cnameIterator = cnames.iterator();

      while (cnameIterator.hasNext()) {
        String cname = cnameIterator.next();
        Record question = response.getQuestion();
        Intrinsics.checkNotNullExpressionValue(question, "question");
        Name name = question.getName();
        // Each alias is parsed with Name.fromConstantString, which throws IllegalArgumentException
        // for text it cannot parse as a name.
        CNAMERecord record = new CNAMERecord(name, 1, ttl, Name.fromConstantString(cname));
        response.addRecord(record, 1);
      }
    }

    byte[] bytes = response.toWire();
    Intrinsics.checkNotNullExpressionValue(bytes, "prepareDnsResponse(\n    \u2026 }\n            }.toWire()");
    // put copies the whole encoded message at the buffer's current position and throws
    // BufferOverflowException if fewer bytes remain. flip then sets the limit to the end of the
    // write and the position to 0. For an empty 512-byte buffer and a 60-byte message, the result
    // reads bytes 0 to 59.
    ByteBuffer buffer = result.put(bytes);
    ((Buffer) buffer).flip();
    Intrinsics.checkNotNullExpressionValue(buffer, "result.put(getMessage(re\u2026e)).apply { this.flip() }");
    return buffer;
  }

  /**
   * Only the first question is carried over; the request's answer, authority and additional
   * records are not copied.
   */
  public final Message copyRequest(Message request) {
    Header header = request.getHeader();
    Intrinsics.checkNotNullExpressionValue(header, "request.header");
    int id = header.getID();
    Message copy = new Message(id);
    // response flag, echoed recursion flag, authenticated flag unless checking was disabled
    copy.getHeader().setFlag(0);
    if (request.getHeader().getFlag(7)) {
      copy.getHeader().setFlag(7);
    }

    if (!request.getHeader().getFlag(11)) {
      copy.getHeader().setFlag(10);
    }

    Record question = request.getQuestion();
    // A request without a question yields a response without one instead of failing.
    if (question != null) {
      copy.addRecord(question, 0);
    }

    return copy;
  }
}
