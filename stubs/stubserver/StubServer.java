package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's servers (config and server list, update, promo and invite, feedback,
 * orders, ad list, logs, click id): one small HTTP server on 127.0.0.1 at an ephemeral port. A
 * request for {@code /a/b} is answered with the data file {@code <dataDir>/a/b.json} (or
 * {@code a/b.<METHOD>.json} when one exists for that method), else 404; every request, with its
 * query and body, is kept in {@link #received} for whoever started the server to read.
 */
public final class StubServer implements AutoCloseable {
  /** One request the server was sent. */
  public static final class Request {
    public final String method;
    public final String path;
    public final String query;
    public final String contentType;
    public final byte[] body;

    Request(String method, String path, String query, String contentType, byte[] body) {
      this.method = method;
      this.path = path;
      this.query = query;
      this.contentType = contentType;
      this.body = body;
    }

    public String bodyText() {
      return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
      return method + " " + path + (query != null ? "?" + query : "") + " (" + body.length + " bytes)";
    }
  }

  public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
  private final Path dataDir;
  private final HttpServer server;

  public StubServer(Path dataDir) throws IOException {
    this.dataDir = dataDir.toAbsolutePath().normalize();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** The default data folder: the system property {@code stubserver.data}, else stubs/stubserver/data. */
  public static StubServer start() throws IOException {
    return new StubServer(Paths.get(System.getProperty("stubserver.data", "stubs/stubserver/data")));
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** Base URL of the server, ending in a slash. */
  public String url() {
    return "http://127.0.0.1:" + port() + "/";
  }

  /** The requests whose path starts with the given prefix. */
  public List<Request> requests(String pathPrefix) {
    List<Request> out = new ArrayList<>();
    synchronized (received) {
      for (Request r : received) if (r.path.startsWith(pathPrefix)) out.add(r);
    }
    return out;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    byte[] body;
    try (InputStream in = exchange.getRequestBody()) {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      in.transferTo(buf);
      body = buf.toByteArray();
    }
    received.add(new Request(method, path, exchange.getRequestURI().getRawQuery(),
        exchange.getRequestHeaders().getFirst("Content-Type"), body));
    Path file = dataFile(path, method);
    byte[] answer;
    int status;
    if (file != null) {
      answer = Files.readAllBytes(file);
      status = 200;
    } else {
      answer = "{\"code\":404}".getBytes(StandardCharsets.UTF_8);
      status = 404;
    }
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, answer.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(answer);
    }
  }

  private Path dataFile(String path, String method) {
    String name = path.replaceAll("^/+|/+$", "");
    if (name.isEmpty()) return null;
    for (String candidate : new String[] {name + "." + method + ".json", name + ".json"}) {
      Path f = dataDir.resolve(candidate).normalize();
      if (f.startsWith(dataDir) && Files.isRegularFile(f)) return f;
    }
    return null;
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
