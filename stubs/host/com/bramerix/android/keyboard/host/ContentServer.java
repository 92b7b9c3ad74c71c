package com.bramerix.android.keyboard.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's content servers: one HTTPS server on 127.0.0.1:443 that the app's fixed
 * host names reach through -Djdk.net.hosts.file and trust through the build's self-signed trust store
 * (pom.xml writes both). It answers from the data files in data/ beside it.
 *
 * <p>To serve another path, add one {@code route("host/path-prefix", handler)} line to the static
 * block: the longest matching prefix of "host + path" wins; a handler gets the path and the query.
 * Start it with {@link #start()} (tests: in {@code @BeforeClass}, with {@link #stop()} in
 * {@code @AfterClass}; the start command RunApp: before Robolectric boots).
 */
public final class ContentServer {

  /** Answers one request. */
  public interface Route {
    Reply answer(String path, Map<String, String> query) throws IOException;
  }

  /** What a route sends back. */
  public static final class Reply {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new HashMap<>();

    public Reply(int status, String type, byte[] body) {
      this.status = status;
      this.type = type;
      this.body = body;
    }

    public static Reply json(String json) {
      return new Reply(200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    public Reply header(String name, String value) {
      headers.put(name, value);
      return this;
    }
  }

  static final File DATA = new File("stubs/host/com/bramerix/android/keyboard/host/data");
  static final String STICKER_HOST = "https://www.stickerhub.example";
  /** "host + path?query" of each request, oldest first. */
  public static final List<String> requests = new CopyOnWriteArrayList<>();
  private static final Map<String, Route> ROUTES = new TreeMap<>();
  private static HttpsServer server;

  static {
    route("www.stickerhub.example/api/v1/stickers", (path, q) -> Reply.json(page(Stickers.all(), q)));
    route("www.stickerhub.example/api/v1/stickers/", Stickers::report);
    route("www.stickerhub.example/api/v1/stickerauthors/", Stickers::byAuthor);
    route("www.stickerhub.example/packs/", Stickers::pack);
    route("www.themes-server.example/api/v1/themes", (path, q) -> Reply.json(page(new JsonParser().parse(
        new String(read(new File(DATA, "themes.json")), StandardCharsets.UTF_8)).getAsJsonArray(), q)));
    route("www.themes-server.example/themes/", (path, q) -> file(path.substring(1)));
    route("www.keyboard.example/api/v1/dictionaries/", (path, q) -> file("dictionaries/" + path.substring(path.lastIndexOf('/') + 1)));
    route("pixabay.com/api/", ContentServer::wallpapers);
    route("pixabay.com/get/", (path, q) -> file("wallpapers/" + path.substring("/get/".length())));
    route("www.keyboard.example/api/v1/emojis", (path, q) -> Reply.json(new String(read(new File(DATA, "emojis.json")), StandardCharsets.UTF_8)));
    route("www.keyboard.example/emojis/", (path, q) -> file(path.substring(1)));
    route("api.giphy.com/v1/gifs/trending", (path, q) -> Reply.json(giphy("")));
    route("api.giphy.com/v1/gifs/search", (path, q) -> Reply.json(giphy(q.getOrDefault("q", ""))));
    route("media.giphy.com/media/", (path, q) -> file("gifs/" + path.substring(path.lastIndexOf('/') + 1)));
    route("mblapi.ssl2.adnetwork.example/adunion/slot/getSrcPrio", (path, q) -> Reply.json(
        "{\"datas\":{\"logPriority\":0,\"list\":[]}}").header("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT"));
  }

  /** Serves the prefix with the route; gives back the route it had, for a test to put back. */
  public static Route route(String hostAndPathPrefix, Route route) {
    return ROUTES.put(hostAndPathPrefix, route);
  }

  /** Starts the server unless it runs already. */
  public static synchronized void start() throws Exception {
    if (server != null) {
      return;
    }
    char[] pw = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
      ks.load(in, pw);
    }
    // The JDK's TLS server can't start its engine once Robolectric has put Conscrypt first among the
    // providers: set Conscrypt aside while the engine is made the first time.
    Provider first = Security.getProviders()[0];
    boolean aside = first.getName().startsWith("Conscrypt");
    if (aside) {
      Security.removeProvider(first.getName());
    }
    SSLContext tls;
    try {
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(ks, pw);
      tls = SSLContext.getInstance("TLS");
      tls.init(kmf.getKeyManagers(), null, null);
      tls.createSSLEngine();
    } finally {
      if (aside) {
        Security.insertProviderAt(first, 1);
      }
    }
    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(tls));
    https.createContext("/", ContentServer::serve);
    https.start();
    server = https;
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  private static void serve(HttpExchange ex) throws IOException {
    String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
    String path = ex.getRequestURI().getPath();
    requests.add(host + ex.getRequestURI());
    String key = host + path;
    Route route = null;
    for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
      if (key.startsWith(e.getKey())) {
        route = e.getValue(); // sorted: a longer prefix comes after the shorter one it extends
      }
    }
    Map<String, String> query = new HashMap<>();
    String raw = ex.getRequestURI().getRawQuery();
    if (raw != null) {
      for (String pair : raw.split("&")) {
        String[] kv = pair.split("=", 2);
        query.put(kv[0], kv.length > 1 ? kv[1] : "");
      }
    }
    Reply reply = route == null ? null : route.answer(path, query);
    if (reply == null) {
      reply = new Reply(404, "text/plain", ("no such path: " + key).getBytes(StandardCharsets.UTF_8));
    }
    ex.getResponseHeaders().set("Content-Type", reply.type);
    reply.headers.forEach(ex.getResponseHeaders()::set);
    ex.sendResponseHeaders(reply.status, reply.body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(reply.body);
    }
  }

  /** One page of a list: {@code page} (from 1) and {@code limit} from the query, "[]" past the end. */
  static String page(JsonArray all, Map<String, String> query) {
    int page = Integer.parseInt(query.getOrDefault("page", "1"));
    int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
    JsonArray out = new JsonArray();
    for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++) {
      out.add(all.get(i));
    }
    return out.toString();
  }

  /**
   * The Giphy API's answer listing the GIFs of data/gifs whose name starts with the search words
   * (all of them for trending), each under its media.giphy.com url.
   */
  static String giphy(String search) throws IOException {
    String prefix = java.net.URLDecoder.decode(search, "UTF-8").trim().replace(' ', '-');
    JsonArray data = new JsonArray();
    File[] files = new File(DATA, "gifs").listFiles();
    java.util.Arrays.sort(files);
    for (File gif : files) {
      if (gif.getName().startsWith(prefix)) {
        JsonObject image = new JsonObject();
        image.addProperty("url", "https://media.giphy.com/media/" + gif.getName());
        image.addProperty("width", "200");
        image.addProperty("height", "200");
        JsonObject images = new JsonObject();
        images.add("fixed_width", image);
        JsonObject media = new JsonObject();
        media.addProperty("type", "gif");
        media.addProperty("id", gif.getName());
        media.add("images", images);
        data.add(media);
      }
    }
    return "{\"data\":" + data + ",\"pagination\":{\"total_count\":" + data.size() + ",\"count\":"
        + data.size() + ",\"offset\":0},\"meta\":{\"status\":200,\"msg\":\"OK\"}}";
  }

  /** A data file as it is, or null (404) when there is none. */
  static Reply file(String name) throws IOException {
    File file = new File(DATA, name);
    return file.isFile() ? new Reply(200, "application/octet-stream", read(file)) : null;
  }

  static byte[] read(File file) throws IOException {
    return Files.readAllBytes(file.toPath());
  }

  /** Pixabay's image search: {"total":n,"hits":[…]} of data/wallpapers.json, {@code per_page} (default 20) a page. */
  static Reply wallpapers(String path, Map<String, String> query) throws IOException {
    JsonArray all = new JsonParser().parse(new String(read(new File(DATA, "wallpapers.json")), StandardCharsets.UTF_8)).getAsJsonArray();
    for (JsonElement e : all) {
      String base = "https://pixabay.com/get/" + e.getAsJsonObject().get("image").getAsString();
      e.getAsJsonObject().addProperty("previewURL", base + "_150.png");
      e.getAsJsonObject().addProperty("largeImageURL", base + "_1280.png");
    }
    query.put("limit", query.getOrDefault("per_page", "20"));
    return Reply.json("{\"total\":" + all.size() + ",\"hits\":" + page(all, query) + "}");
  }

  /** The sticker store: packs are the folders of data/stickers, zipped at first use. */
  static final class Stickers {
    private static JsonArray list;
    private static final Map<String, byte[]> zips = new HashMap<>();

    static synchronized JsonArray all() throws IOException {
      if (list == null) {
        list = new JsonParser().parse(new String(read(new File(DATA, "stickers.json")),
            StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement e : list) {
          JsonObject s = e.getAsJsonObject();
          String base = STICKER_HOST + "/packs/" + s.get("id").getAsInt();
          s.addProperty("icon", base + "/icon.png");
          s.addProperty("url", base + ".zip");
          for (int i = 1; i <= 4; i++) {
            s.addProperty("preview_" + i, base + "/" + i + ".png");
          }
          s.addProperty("author_avatar", base + "/icon.png");
          s.addProperty("author_top_img", base + "/1.png");
        }
      }
      return list;
    }

    /** /stickerauthors/{id}/stickers/ : that author's packs, paged. */
    static Reply byAuthor(String path, Map<String, String> query) throws IOException {
      String[] parts = path.split("/"); // "", api, v1, stickerauthors, {id}, stickers
      JsonArray mine = new JsonArray();
      for (JsonElement e : all()) {
        if (parts.length > 4 && e.getAsJsonObject().get("author_id").getAsString().equals(parts[4])) {
          mine.add(e);
        }
      }
      return Reply.json(page(mine, query));
    }

    /** /stickers/{id}/view|like|down : counts a view, a like or a download of a pack. */
    static synchronized Reply report(String path, Map<String, String> query) throws IOException {
      String[] parts = path.split("/"); // "", api, v1, stickers, {id}, what
      String field = parts.length < 6 ? null : parts[5].equals("like") ? "num_favour"
          : parts[5].equals("view") || parts[5].equals("down") ? "num_view" : null;
      for (JsonElement e : all()) {
        JsonObject s = e.getAsJsonObject();
        if (field != null && s.get("id").getAsString().equals(parts[4])) {
          s.addProperty(field, s.get(field).getAsInt() + 1);
          return Reply.json("{\"id\":" + parts[4] + ",\"" + field + "\":" + s.get(field) + "}");
        }
      }
      return null;
    }

    /** /packs/{id}.zip (the pack's folder zipped) and /packs/{id}/{file} (one of its images). */
    static Reply pack(String path, Map<String, String> query) throws IOException {
      String name = path.substring("/packs/".length());
      if (name.endsWith(".zip")) {
        File dir = new File(DATA, "stickers/" + name.substring(0, name.length() - 4));
        return dir.isDirectory() ? new Reply(200, "application/zip", zip(dir)) : null;
      }
      File file = new File(DATA, "stickers/" + name);
      return file.isFile() && !name.contains("..") ? new Reply(200, "image/png", read(file)) : null;
    }

    private static synchronized byte[] zip(File dir) throws IOException {
      byte[] done = zips.get(dir.getName());
      if (done == null) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
          File[] files = dir.listFiles();
          java.util.Arrays.sort(files);
          for (File f : files) {
            zip.putNextEntry(new ZipEntry(f.getName()));
            zip.write(read(f));
            zip.closeEntry();
          }
        }
        done = bytes.toByteArray();
        zips.put(dir.getName(), done);
      }
      return done;
    }
  }
}
