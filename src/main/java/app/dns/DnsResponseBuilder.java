package app.dns;

import j2.a.a.AAAARecord;
import j2.a.a.ARecord;
import j2.a.a.Header;
import j2.a.a.Message;
import j2.a.a.Name;
import j2.a.a.Record;
import j2.a.a.k;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import d2.p.EmptyList;
import d2.v.b.DefaultConstructorMarker;
import d2.v.b.Intrinsics;

public final class DnsResponseBuilder {
  public DnsResponseBuilder(DefaultConstructorMarker marker) {
  }

  /**
   * Default-argument bridge. Bit 4 yields an empty cnames list, otherwise cnames becomes null, so
   * CNAME-type records are never added through here. Bit 8 sets ttl to 2400 and bit 32 sets rcode
   * to 0.
   */
  public static ByteBuffer buildResponse$default(
      DnsResponseBuilder dnsResponseBuilder, Message request, List results,
      List cnames, long ttl, ByteBuffer result, int rcode, int
      flag
  ) {
    if ((flag & 4) != 0) {
      cnames = EmptyList.a_3;
    } else {
      cnames = null;
    }

    if ((flag & 8) != 0) {
      ttl = 2400L;
    }

    if ((flag & 32) != 0) {
      rcode = 0;
    }

    return dnsResponseBuilder.buildResponse(request, results, cnames, ttl, result, rcode);
  }

  /**
   * Every address becomes an A or AAAA record named after the question, all with the same ttl. Any
   * other address type throws IllegalStateException. Empty results give a reply with no address
   * records.
   */
  public final ByteBuffer buildResponse(
      Message request, List<? extends InetAddress> results,
      List<String> cnames, long ttl, ByteBuffer result, int rcode
  ) {
    Intrinsics.e(request, "request");
    Intrinsics.e(results, "results");
    Intrinsics.e(result, "result");
    Message response = copyRequest(request);
    Header header = response.a_3;
    Intrinsics.d(header, "header");
    header.k(rcode);
    Iterator<? extends InetAddress> addressIterator = results.iterator();

    while (addressIterator.hasNext()) {
      InetAddress address = addressIterator.next();
      Record record;
      if (address instanceof Inet4Address) {
        Record question = response.c();
        Intrinsics.d(question, "question");
        Name name = question.a_3;
        record = new ARecord(name, 1, ttl, address);
      } else {
        if (!(address instanceof Inet6Address)) {
          String message = "Unsupported address " + address;
          throw new IllegalStateException(message);
        }

        Record question = response.c();
        Intrinsics.d(question, "question");
        Name name = question.a_3;
        record = new AAAARecord(name, 1, ttl, address);
      }

      // Records are appended in the order of results.
      response.a(record, 1);
    }

    if (cnames != null) {
      Iterator<String> cnameIterator = cnames.iterator();

      while (cnameIterator.hasNext()) {
        String cname = cnameIterator.next();
        Record question = response.c();
        Intrinsics.d(question, "question");
        Name name = question.a_3;
        // Each cname adds one record after all address records, reusing the question name and ttl.
        k record = new k(name, 1, ttl, Name.e(cname));
        response.a(record, 1);
      }
    }

    byte[] bytes = response.g();
    Intrinsics.d(bytes, "prepareDnsResponse(\n    \u2026 }\n            }.toWire()");
    // result needs enough remaining space for the whole message, or put throws
    // BufferOverflowException. flip sets the limit to the end of the message and the position to
    // 0, so bytes already before the old position stay readable.
    ByteBuffer buffer = result.put(bytes);
    ((Buffer) buffer).flip();
    Intrinsics.d(buffer, "result.put(getMessage(re\u2026e)).apply { this.flip() }");
    return buffer;
  }

  /**
   * The reply keeps the request id and its question. A request without a question gets a reply
   * without one.
   */
  public final Message copyRequest(Message request) {
    Header header = request.a_3;
    Intrinsics.d(header, "request.header");
    int id = header.d();
    Message copy = new Message(id);
    // response flag, echoed recursion flag, authenticated flag unless checking was disabled
    copy.a_3.h(0);
    if (request.a_3.c(7)) {
      copy.a_3.h(7);
    }

    if (!request.a_3.c(11)) {
      copy.a_3.h(10);
    }

    Record question = request.c();
    if (question != null) {
      copy.a(question, 0);
    }

    return copy;
  }
}
