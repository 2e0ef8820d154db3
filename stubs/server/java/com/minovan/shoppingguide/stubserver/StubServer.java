/*
 * The replacement of the app's backend (plain JVM code, JDK HttpServer + Gson), for the tests and the
 * start program. GET /<method name of ApiManager>?<params> answers {"code":0,"msg":"","data":...}
 * computed by that method's route from stubs/server/data.json and the state kept in memory;
 * /img/... answers a placeholder PNG, /h5/... (the H5 pages) a placeholder page naming its path.
 */
package com.minovan.shoppingguide.stubserver;

import com.dtk.lib_net.api.ApiHost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** Computes the data of one API method from its query parameters. */
    public interface Route {
        Object handle(Map<String, String> query);
    }

    /** An error answer: {"code":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body answered as it is, not wrapped in the code/msg/data envelope. */
    public static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    public static Raw raw(Object body) {
        return new Raw(body);
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private HttpServer http;
    private int port;

    public StubServer() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/data.json not readable from " + Paths.get("").toAbsolutePath(), e);
        }
        new ShareRoutes(this);
        new HomeRoutes(this);
        new SearchRoutes(this);
        new UserRoutes(this);
        new DdqRoutes(this);
        new RankRoutes(this);
        new CategoryRoutes(this);
        new NineRoutes(this);
        new PersonalRoutes(this);
        new FavoriteRoutes(this);
        new CommentsRoutes(this);
        new PosterRoutes(this);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** The data of another route for the same query (a route built on another area's state). */
    public Object call(String name, Map<String, String> query) {
        return routes.get(name).handle(query);
    }

    public JsonObject data() {
        return data;
    }

    /** The absolute URL of a path on this server, e.g. url("img/goods1.png"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    /** Starts listening (again, on the same port after stop()) and points the app's API setting here. */
    public synchronized StubServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::serve);
        http.start();
        port = http.getAddress().getPort();
        ApiHost.set(url(""));
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("img/")) {
            body = placeholderPng(path.hashCode());
            type = "image/png";
        } else if (path.startsWith("h5/")) {
            body = ("<html><body><h1>" + path.substring(3) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Route route = routes.get(path);
            Map<String, Object> answer = new HashMap<>();
            Object result = null;
            if (route == null) {
                status = 404;
                answer.put("code", 404);
                answer.put("msg", "no route " + path);
            } else {
                try {
                    result = route.handle(query(exchange.getRequestURI().getRawQuery()));
                    answer.put("code", 0);
                    answer.put("msg", "");
                    answer.put("data", result);
                } catch (Fail fail) {
                    answer.put("code", fail.code);
                    answer.put("msg", fail.getMessage());
                }
            }
            body = gson.toJson(result instanceof Raw ? ((Raw) result).body : answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** A 16x16 PNG of one solid colour, picked from the path so that pictures tell apart. */
    private static byte[] placeholderPng(int seed) throws IOException {
        int size = 16;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        png.write(new byte[]{(byte) (content.length >>> 24), (byte) (content.length >>> 16), (byte) (content.length >>> 8), (byte) content.length});
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(content);
        png.write(head);
        png.write(content);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
