/*
 * Looks a request up in a fixed order: first the method-specific data file, then the plain one,
 * then a computed answer. For example, GET /api/x tries api/x.GET.json, then api/x.json. Paths
 * whose normalised form would leave the data folder are never served. Promo invite and rewards
 * always take the computed path, so that the redemptions held in memory can be merged into their
 * files. Redemptions, orders and feedback tasks last only as long as this server object.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's servers (config and server list, update, promo and invite, feedback,
 * orders, ad list, logs, click id): one small HTTP server on 127.0.0.1 at an ephemeral port. A
 * request for {@code /a/b} is answered with the data file {@code <dataDir>/a/b.json} (or
 * {@code a/b.<METHOD>.json} when one exists for that method), else, for the paths the servers
 * work out from the request, with that answer (see {@link #computed}), else 404; every request,
 * with its query, body and answer, is kept in {@link #received} for whoever started the server to
 * read.
 */
public final class StubServer implements AutoCloseable {
  /** One request the server was sent. */
  public static final class Request {
    public final String method;
    public final String path;
    public final String query;
    public final String contentType;
    public final byte[] body;
    /** The answer the server sent back. */
    public final String answer;

    Request(String method, String path, String query, String contentType, byte[] body, String answer) {
      this.method = method;
      this.path = path;
      this.query = query;
      this.contentType = contentType;
      this.body = body;
      this.answer = answer;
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
  /** The time form of the reward records. */
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
  private final Path dataDir;
  private final HttpServer server;
  /** When each device (its {@code m}, taken as it is sent) redeemed each code, under "m code". */
  public final Map<String, Long> redeemed = new ConcurrentHashMap<>();
  /** The order of each purchase token the order server has verified. */
  private final Map<String, String> orders = new ConcurrentHashMap<>();
  /** The feedback tasks given out, numbered from 1. */
  private final Set<String> tasks = ConcurrentHashMap.newKeySet();
  private final AtomicInteger taskCount = new AtomicInteger();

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
    String query = exchange.getRequestURI().getRawQuery();
    Path file = dataFile(path, method);
    // A device's invitation and rewards are their data files with its redemptions added.
    byte[] answer = file != null && !path.matches(".*/promo/(invite|rewards)")
        ? Files.readAllBytes(file) : computed(path, query, body);
    int status;
    if (answer != null) {
      status = 200;
    } else {
      answer = "{\"code\":404}".getBytes(StandardCharsets.UTF_8);
      status = 404;
    }
    received.add(new Request(method, path, query, exchange.getRequestHeaders().getFirst("Content-Type"),
        body, new String(answer, StandardCharsets.UTF_8)));
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, answer.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(answer);
    }
  }

  /**
   * The answers worked out from the request, else null: a promo code is accepted (type 100, its
   * days) when {@code promo/codes.json} beside the path lists it and the device has not redeemed it
   * yet, else refused with errno 65547; a device's invitation ({@code promo/invite}) is the file's
   * with each code it redeemed adding its days to {@code rw} and the seconds left of them to
   * {@code rm}, and its rewards ({@code promo/rewards}) the file's records and one per such code;
   * an order is made from the purchase sent (start at its purchase time, expiry one period of its
   * product in {@code v1/order/products.json} later) and kept under its token, and an unknown
   * token or product has none (errno 5); each feedback gets a task id of its own, and an upload is
   * taken for a task given out only.
   */
  private byte[] computed(String path, String query, byte[] body) throws IOException {
    Map<String, String> q = new HashMap<>();
    for (String pair : query != null ? query.split("&") : new String[0]) {
      int eq = pair.indexOf('=');
      if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    String text = new String(body, StandardCharsets.UTF_8);
    String answer = null;
    if (path.endsWith("/promo/verify")) {
      JsonObject codes = json(dataFile(path.replaceAll("[^/]+$", "codes"), "GET"));
      String code = q.getOrDefault("c", "");
      answer = codes.has(code) && redeemed.putIfAbsent(q.get("m") + " " + code, System.currentTimeMillis()) == null
          ? "{\"e\":0,\"t\":\"100\",\"rw\":" + codes.get(code).getAsInt() + "}" : "{\"e\":65547,\"t\":\"\"}";
    } else if ((path.endsWith("/promo/invite") || path.endsWith("/promo/rewards")) && dataFile(path, "GET") != null) {
      JsonObject codes = json(dataFile(path.replaceAll("[^/]+$", "codes"), "GET"));
      JsonObject out = json(dataFile(path, "GET"));
      String device = q.get("m") + " ";
      for (Map.Entry<String, Long> r : redeemed.entrySet()) {
        if (!r.getKey().startsWith(device)) continue;
        int days = codes.get(r.getKey().substring(device.length())).getAsInt();
        long left = days * 86400L - (System.currentTimeMillis() - r.getValue()) / 1000;
        if (path.endsWith("/promo/invite")) {
          out.addProperty("rw", (out.has("rw") ? out.get("rw").getAsInt() : 0) + days);
          out.addProperty("rm", (out.has("rm") ? out.get("rm").getAsLong() : 0) + Math.max(0, left));
        } else {
          Instant at = Instant.ofEpochMilli(r.getValue());
          JsonObject record = new JsonObject();
          record.addProperty("t", TIME.format(at));
          record.addProperty("eff", TIME.format(at));
          record.addProperty("epi", TIME.format(at.plusSeconds(days * 86400L)));
          record.addProperty("rt", 100);
          record.addProperty("rw", days);
          record.addProperty("ds", "code");
          if (!out.has("rws")) out.add("rws", new JsonArray());
          out.getAsJsonArray("rws").add(record);
        }
      }
      answer = out.toString();
    } else if (path.endsWith("/v1/order/create")) {
      JsonObject periods = json(dataFile(path.replaceAll("[^/]+$", "products"), "GET"));
      JsonObject purchase = JsonParser.parseString(text).getAsJsonObject();
      String product = purchase.has("productId") ? purchase.get("productId").getAsString() : "";
      answer = "{\"e\":5}";
      if (periods.has(product) && purchase.has("purchaseToken") && purchase.has("purchaseTime")) {
        long start = purchase.get("purchaseTime").getAsLong();
        long expiry = Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC)
            .plus(Period.parse(periods.get(product).getAsString())).toInstant().toEpochMilli();
        answer = "{\"e\":0,\"startTimeMillis\":\"" + start + "\",\"expiryTimeMillis\":\"" + expiry
            + "\",\"autoRenewing\":" + (purchase.has("autoRenewing") && purchase.get("autoRenewing").getAsBoolean())
            + ",\"acknowledgementState\":1}";
        orders.put(purchase.get("purchaseToken").getAsString(), answer);
      }
    } else if (path.endsWith("/v1/order/get")) {
      answer = orders.getOrDefault(q.getOrDefault("purchaseToken", ""), "{\"e\":5}");
    } else if (path.endsWith("/feedback-api/feedback")) {
      String task = "task-" + taskCount.incrementAndGet();
      tasks.add(task);
      answer = "{\"code\":200,\"msg\":\"ok\",\"taskid\":\"" + task + "\"}";
    } else if (path.endsWith("/feedback-api/upload")) {
      String task = text.replaceAll("(?s).*name=\"taskid\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n.*", "$1");
      answer = tasks.contains(task) ? "{\"code\":200,\"msg\":\"ok\"}" : "{\"code\":404,\"msg\":\"no such task\"}";
    }
    return answer != null ? answer.getBytes(StandardCharsets.UTF_8) : null;
  }

  private static JsonObject json(Path file) throws IOException {
    return file != null ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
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
