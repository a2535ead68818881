// Stand-in for the app's content server, its config/r2 API host and its video hosts, which cannot be
// reached here: one loopback HTTP server that answers from stubs/content/data.json. It filters and
// pages the posts, counts the genres, builds the details, quality lists, placeholder images and the
// sample video, and keeps the reports it is sent. "{base}" in the data is this server's own URL.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ContentServer {
    private static final String APP = "/com.privonor.peliculasyseriesgratishd";
    private static final Pattern DETAILS = Pattern.compile(APP + "/r2/(movie|serie)/post-(\\d+)\\.json");

    private final HttpServer server;
    private final String base;
    private final JsonObject data;
    private final Path video;
    /** Every request, as "METHOD path?query", in the order received. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The form fields of every report posted. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private ContentServer(Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        data = JsonParser.parseString(Files.readString(folder.resolve("data.json"))).getAsJsonObject();
        video = folder.resolve("sample.mp4");
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on a free loopback port with the data of stubs/content. */
    public static ContentServer start() throws IOException {
        ContentServer contentServer = new ContentServer(Paths.get("stubs", "content"));
        contentServer.server.start();
        return contentServer;
    }

    public String baseUrl() {
        return base;
    }

    /** The live config that config.json serves; changes show in the next request. */
    public JsonObject config() {
        return data.getAsJsonObject("config");
    }

    /** The live posts the lists and details are built from. */
    public JsonArray posts() {
        return data.getAsJsonArray("posts");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        requests.add(exchange.getRequestMethod() + " " + path + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
        Matcher details = DETAILS.matcher(path);
        try {
            if (path.equals("/wp-json/wp/v2/lasts")) {
                json(exchange, 200, lasts(query));
            } else if (path.equals(APP + "/5/config.json")) {
                json(exchange, 200, config());
            } else if (path.equals(APP + "/5/generos.json")) {
                json(exchange, 200, genres());
            } else if (path.equals(APP + "/5/report.json") && exchange.getRequestMethod().equals("POST")) {
                reports.add(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                JsonObject answer = new JsonObject();
                answer.addProperty("ok", true);
                json(exchange, 200, answer);
            } else if (details.matches()) {
                JsonObject post = find(Integer.parseInt(details.group(2)), details.group(1));
                if (post == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    json(exchange, 200, details(post));
                }
            } else if (path.startsWith("/florencia/")) {
                qualities(exchange, path.substring("/florencia/".length()));
            } else if (path.equals("/details.php")) {
                qualities(exchange, query.getOrDefault("h", query.getOrDefault("v", "")));
            } else if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/videos/")) {
                send(exchange, 200, "video/mp4", Files.readAllBytes(video));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonArray lasts(Map<String, String> query) {
        String type = query.get("pt");
        boolean featured = "76044".equals(query.get("cat"));
        String genre = query.get("genero");
        String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT).trim();
        int perPage = Integer.parseInt(query.getOrDefault("posts_per_page", "10"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if ((type == null || type.equals(post.get("post_type").getAsString()))
                    && (!featured || (post.has("featured") && post.get("featured").getAsBoolean()))
                    && (genre == null || post.getAsJsonArray("generos").contains(JsonParser.parseString(genre)))
                    && post.get("post_title").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                matches.add(post);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(matches.size(), page * perPage); i++) {
            JsonObject post = matches.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("title", post.get("post_title").getAsString());
            item.addProperty("pid", post.get("ID").getAsString());
            item.addProperty("post_type", post.get("post_type").getAsString());
            item.addProperty("imagen", image(post.get("ID").getAsInt()));
            result.add(item);
        }
        return result;
    }

    private JsonArray genres() {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("genres")) {
            JsonObject genre = element.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement post : data.getAsJsonArray("posts")) {
                if (post.getAsJsonObject().getAsJsonArray("generos").contains(genre.get("term_id"))) {
                    count++;
                }
            }
            genre.addProperty("count", count);
            result.add(genre);
        }
        return result;
    }

    private JsonObject find(int id, String type) {
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("ID").getAsInt() == id && post.get("post_type").getAsString().equals(type)) {
                return post;
            }
        }
        return null;
    }

    private JsonObject details(JsonObject post) {
        int id = post.get("ID").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("ID", String.valueOf(id));
        result.addProperty("post_title", post.get("post_title").getAsString());
        result.addProperty("post_content", text(post, "post_content", ""));
        result.addProperty("post_type", post.get("post_type").getAsString());
        result.addProperty("fondo", base + "/images/fondo-" + id + ".png");
        result.addProperty("foto", image(id));
        result.addProperty("duration", text(post, "duration", ""));
        result.addProperty("trailer", text(post, "trailer", "none"));
        JsonArray genres = new JsonArray();
        for (JsonElement genreId : post.getAsJsonArray("generos")) {
            for (JsonElement genre : data.getAsJsonArray("genres")) {
                if (genre.getAsJsonObject().get("term_id").equals(genreId)) {
                    JsonObject name = new JsonObject();
                    name.add("name", genre.getAsJsonObject().get("name"));
                    genres.add(name);
                }
            }
        }
        result.add("generos", genres);
        JsonArray related = new JsonArray();
        for (JsonElement relatedId : array(post, "related")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", relatedId.getAsString());
            item.addProperty("imagen", image(relatedId.getAsInt()));
            related.add(item);
        }
        result.add("related", related);
        result.add("enlaces", withBase(array(post, "enlaces")));
        if (post.has("episodes")) {
            int seasons = 0;
            JsonArray episodes = new JsonArray();
            for (JsonElement element : post.getAsJsonArray("episodes")) {
                JsonObject episode = element.getAsJsonObject();
                seasons = Math.max(seasons, episode.get("temporada").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("pid", episode.get("pid").getAsString());
                item.addProperty("temporada", episode.get("temporada").getAsString());
                item.addProperty("episodio", episode.get("episodio").getAsString());
                item.addProperty("title", episode.get("title").getAsString());
                item.addProperty("foto", base + "/images/ep-" + episode.get("pid").getAsString() + ".png");
                item.add("enlaces", withBase(episode.getAsJsonArray("enlaces")));
                episodes.add(item);
            }
            result.addProperty("temporadas", seasons);
            result.add("episodes", episodes);
        }
        return result;
    }

    private void qualities(HttpExchange exchange, String key) throws IOException {
        JsonArray labels = data.getAsJsonObject("qualities").getAsJsonArray(key);
        if (labels == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement label : labels) {
            JsonObject quality = new JsonObject();
            quality.addProperty("file", base + "/videos/" + key + "-" + label.getAsString() + ".mp4");
            quality.addProperty("label", label.getAsString());
            list.add(quality);
        }
        JsonObject result = new JsonObject();
        result.add("data", list);
        json(exchange, 200, result);
    }

    private String image(int id) {
        return base + "/images/poster-" + id + ".png";
    }

    private static String text(JsonObject post, String key, String fallback) {
        return post.has(key) ? post.get(key).getAsString() : fallback;
    }

    private static JsonArray array(JsonObject post, String key) {
        return post.has(key) ? post.getAsJsonArray(key) : new JsonArray();
    }

    private JsonArray withBase(JsonArray links) {
        return JsonParser.parseString(links.toString().replace("{base}", base)).getAsJsonArray();
    }

    private void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    /** A 60x90 PNG of one colour, chosen from the seed. */
    private static byte[] png(int seed) throws IOException {
        int width = 60;
        int height = 90;
        byte[] rgb = {(byte) (80 + (seed & 0x7f)), (byte) (60 + ((seed >> 8) & 0x7f)), (byte) (100 + ((seed >> 16) & 0x7f))};
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(name);
        png.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
