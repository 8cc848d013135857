// Stand-in for the app's server, which can't be had: it does the real work, in memory.
// Run as: java stubs/server/ToxicServer.java [port] [items-file]
//   (defaults 8080 and stubs/server/items.tsv), or started in-process by the tests via start(port, file).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ToxicServer {
  public static final int TOXIC_LENGTH = 100, SAY_LENGTH = 140, PAGE = 20;
  public final Map<Integer, Item> items = new LinkedHashMap<>();
  public final List<Say> says = new ArrayList<>();
  public final Map<String, User> users = new LinkedHashMap<>();
  private final Map<String, User> sessions = new HashMap<>();
  private final SecureRandom random = new SecureRandom();
  private final ExecutorService pool = Executors.newFixedThreadPool(4);
  private final HttpServer http;

  public static class Item { public int id, taste, view, say, like, forward; public long at, createTime; public String data; public User writer; }
  public static class Say { public int id, toxic; public long createTime; public String data; public User by; }
  public static class User { public int id; public String unid, nick; }

  private record Req(HttpExchange ex, Map<String, String> p, User user) {
    String get(String k) { return p.get(k); }
  }
  private interface Handler { String handle(Req r); }

  private ToxicServer(int port, String itemsFile) throws IOException {
    load(itemsFile);
    http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
    http.setExecutor(pool);
    route("/user/wxLogin", this::wxLogin);
    route("/sys/config", this::config);
    route("/toxic/day", this::day);
    route("/toxic/poisoning", this::poisoning);
    route("/toxic/mine", this::mine);
    route("/toxic/view", r -> count(r, "view"));
    route("/toxic/like", r -> count(r, "like"));
    route("/toxic/forward", r -> count(r, "forward"));
    route("/say/list", this::sayList);
    route("/say/add", this::sayAdd);
    route("/", null);
  }

  public static ToxicServer start(int port, String itemsFile) throws IOException {
    ToxicServer s = new ToxicServer(port, itemsFile);
    s.http.start();
    return s;
  }

  public void stop() { http.stop(0); pool.shutdownNow(); }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    ToxicServer s = start(port, args.length > 1 ? args[1] : "stubs/server/items.tsv");
    System.out.println("ToxicServer on http://localhost:" + s.http.getAddress().getPort() + "/");
  }

  // ---- loading ----

  private void load(String file) throws IOException {
    LocalDate today = LocalDate.now();
    for (String line : Files.readAllLines(Path.of(file), StandardCharsets.UTF_8)) {
      if (line.isBlank() || line.startsWith("#")) continue;
      String[] f = line.split("\t", 5);
      if (f.length < 5) throw new IOException("bad items line: " + line);
      User u = users.get(f[2]);
      if (u == null) u = newUser(f[2], f[3]);
      Item it = newItem(u, f[4].replace("\\n", "\n"), midnight(today.plusDays(Integer.parseInt(f[0].trim()))));
      it.taste = switch (f[1].trim()) { case "TASTY" -> 1; case "SEALED" -> 2; case "STALE" -> 3; default -> throw new IOException("bad taste: " + line); };
      it.createTime = it.at - 86_400_000L;
    }
  }

  private User newUser(String unid, String nick) {
    User u = new User();
    u.id = users.size() + 1;
    u.unid = unid;
    u.nick = nick != null ? nick : "微信用户" + u.id;
    users.put(unid, u);
    return u;
  }

  private Item newItem(User writer, String data, long at) {
    Item it = new Item();
    it.id = items.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
    it.writer = writer; it.data = data; it.at = at; it.createTime = System.currentTimeMillis();
    items.put(it.id, it);
    return it;
  }

  private static long midnight(LocalDate d) { return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

  // ---- handlers (all synchronized on the server) ----

  private synchronized String wxLogin(Req r) {
    String unid = r.get("unid"), code = r.get("code");
    User u;
    if (!blank(code)) {
      u = users.get("wx_" + code);
      if (u == null) u = newUser("wx_" + code, null);
    } else if (!blank(unid) && users.containsKey(unid)) u = users.get(unid);
    else return fail("login_fail", "登录失败，请重新授权。");
    byte[] b = new byte[16];
    random.nextBytes(b);
    String sid = HexFormat.of().formatHex(b);
    sessions.put(sid, u);
    r.ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
    return ok(user(u));
  }

  private synchronized String config(Req r) {
    return ok("{\"toxicLength\":" + TOXIC_LENGTH + ",\"sayLength\":" + SAY_LENGTH + ",\"forwardPageUrl\":"
        + q("http://localhost:" + http.getAddress().getPort() + "/toxic/page?id=") + "}");
  }

  private synchronized String day(Req r) {
    LocalDate d = date(r.get("day"));
    if (d == null) return failList("bad_param", "参数不对。");
    long at = midnight(d);
    return list(items.values().stream().filter(i -> i.at == at && i.taste == 1).map(ToxicServer::toxic).toList());
  }

  private synchronized String poisoning(Req r) {
    if (r.user == null) return fail("not_login", "请先登录。");
    String data = r.get("data");
    if (blank(data)) return fail("blank", "内容不能为空。");
    if (data.length() > TOXIC_LENGTH) return fail("too_long", "内容太长了，最多" + TOXIC_LENGTH + "个字。");
    LocalDate d = date(r.get("wantAt"));
    if (d == null) return fail("bad_param", "参数不对。");
    Item it = newItem(r.user, data, midnight(d));
    it.taste = 2;
    return ok(toxic(it));
  }

  private synchronized String mine(Req r) {
    if (r.user == null) return failList("not_login", "请先登录。");
    List<Item> l = new ArrayList<>(items.values().stream().filter(i -> i.writer == r.user).toList());
    Collections.reverse(l);
    return list(page(l, r).stream().map(ToxicServer::toxic).toList());
  }

  private synchronized String count(Req r, String what) {
    Item it = item(r.get("id"));
    if (it == null) return fail("not_found", "没有这碗毒汤。");
    int n = switch (what) { case "view" -> ++it.view; case "like" -> ++it.like; default -> ++it.forward; };
    return ok(String.valueOf(n));
  }

  private synchronized String sayList(Req r) {
    Integer t = num(r.get("toxic"));
    List<Say> l = new ArrayList<>(says.stream().filter(s -> t != null && s.toxic == t).toList());
    Collections.reverse(l);
    return list(page(l, r).stream().map(ToxicServer::say).toList());
  }

  private synchronized String sayAdd(Req r) {
    if (r.user == null) return fail("not_login", "请先登录。");
    Item it = item(r.get("toxic"));
    if (it == null) return fail("not_found", "没有这碗毒汤。");
    String data = r.get("data");
    if (blank(data)) return fail("blank", "内容不能为空。");
    if (data.length() > SAY_LENGTH) return fail("too_long", "内容太长了，最多" + SAY_LENGTH + "个字。");
    Say s = new Say();
    s.id = says.size() + 1; s.toxic = it.id; s.by = r.user; s.data = data; s.createTime = System.currentTimeMillis();
    says.add(s);
    it.say++;
    return ok(say(s));
  }

  // ---- helpers ----

  private static boolean blank(String s) { return s == null || s.isBlank(); }

  private static Integer num(String s) {
    try { return s == null ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
  }

  private static LocalDate date(String s) {
    try { return s == null ? null : LocalDate.parse(s.trim()); } catch (RuntimeException e) { return null; }
  }

  private Item item(String id) { Integer n = num(id); return n == null ? null : items.get(n); }

  private static <T> List<T> page(List<T> l, Req r) {
    Integer p = num(r.get("page"));
    int from = (p == null || p < 1 ? 0 : p - 1) * PAGE;
    return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + PAGE));
  }

  static String q(String s) {
    if (s == null) return "null";
    StringBuilder b = new StringBuilder("\"");
    for (char c : s.toCharArray()) {
      switch (c) {
        case '"' -> b.append("\\\"");
        case '\\' -> b.append("\\\\");
        case '\n' -> b.append("\\n");
        case '\r' -> b.append("\\r");
        case '\t' -> b.append("\\t");
        default -> { if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c); }
      }
    }
    return b.append('"').toString();
  }

  private static String ok(String data) { return "{\"code\":0,\"err\":null,\"message\":null,\"data\":" + data + "}"; }
  private static String fail(String err, String msg) { return "{\"code\":1,\"err\":" + q(err) + ",\"message\":" + q(msg) + ",\"data\":null}"; }
  private static String list(List<String> l) { return "{\"code\":0,\"err\":null,\"data\":[" + String.join(",", l) + "]}"; }
  private static String failList(String err, String msg) { return "{\"code\":1,\"err\":" + q(err) + ",\"message\":" + q(msg) + ",\"data\":[]}"; }

  private static String writer(User u) { return "{\"nick\":" + q(u.nick) + ",\"avatar\":null}"; }
  private static String user(User u) { return "{\"id\":" + u.id + ",\"unid\":" + q(u.unid) + ",\"nick\":" + q(u.nick) + ",\"avatar\":null}"; }
  private static String toxic(Item i) {
    return "{\"id\":" + i.id + ",\"data\":" + q(i.data) + ",\"at\":" + i.at + ",\"createTime\":" + i.createTime + ",\"taste\":" + i.taste
        + ",\"view\":" + i.view + ",\"say\":" + i.say + ",\"like\":" + i.like + ",\"forward\":" + i.forward + ",\"writer\":" + writer(i.writer) + "}";
  }
  private static String say(Say s) {
    return "{\"id\":" + s.id + ",\"toxic\":" + s.toxic + ",\"by\":" + s.by.id + ",\"writer\":" + writer(s.by)
        + ",\"createTime\":" + s.createTime + ",\"data\":" + q(s.data) + "}";
  }

  // ---- plumbing ----

  private void route(String path, Handler h) {
    http.createContext(path, ex -> {
      try (ex) {
        String json;
        int status = 200;
        if (h == null || !ex.getRequestURI().getPath().equals(path)) {
          status = 404;
          json = fail("not_found", "没有这个接口。");
        } else {
          try {
            json = h.handle(new Req(ex, params(ex), session(ex)));
          } catch (RuntimeException e) {
            json = fail("error", "服务器出错了：" + e);
          }
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // One request a connection: the app's pooled client at times finds a kept-alive one shut down.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
      }
    });
  }

  private static Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> m = new HashMap<>();
    parse(ex.getRequestURI().getRawQuery(), m);
    if ("POST".equalsIgnoreCase(ex.getRequestMethod())) parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), m);
    return m;
  }

  private static void parse(String s, Map<String, String> m) {
    if (s == null || s.isEmpty()) return;
    for (String kv : s.split("&")) {
      if (kv.isEmpty()) continue;
      int e = kv.indexOf('=');
      String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
      m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  private synchronized User session(HttpExchange ex) {
    for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
      for (String c : h.split(";")) {
        String t = c.trim();
        if (t.startsWith("SID=")) { User u = sessions.get(t.substring(4)); if (u != null) return u; }
      }
    return null;
  }
}
