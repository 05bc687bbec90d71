/*
 * Stand-in backend (stubs/): answers the app's REST calls over HTTP on this machine, in process,
 * on the port of baseUrl in src/main/assets/application.properties. It keeps what the app sends
 * in memory and answers from that and from its data files under standin/. Each part of the app
 * has its routes in its own class, registered in reset().
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInBackend {
    private static StandInBackend instance;

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** "METHOD path" of each call since the last reset, for tests that check what was sent. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public Accounts accounts;

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}|\\*\\*").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start())));
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    regex.append("([^/]+)");
                } else {
                    names.add("rest");
                    regex.append("(.*)");
                }
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-backend");
            thread.setDaemon(true);
            return thread;
        }));
        reset();
        server.start();
    }

    /** Starts the backend once per JVM, on the port that the app's baseUrl names. */
    public static synchronized StandInBackend start() throws IOException {
        if (instance == null) {
            instance = new StandInBackend(URI.create(appProperties().getProperty("baseUrl")).getPort());
        }
        return instance;
    }

    public static Properties appProperties() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File("src/main/assets/application.properties"))) {
            properties.load(in);
        }
        return properties;
    }

    /** Forgets everything the app sent and reloads the data files. */
    public synchronized void reset() {
        routes.clear();
        calls.clear();
        accounts = new Accounts(this);
        new StaticFiles().routes(this);
        new Yql(this);
        new Settings(this);
        new AccountCalls(this);
        new Rewards(this);
        Cricket cricket = new Cricket(this);
        new Fantasy(this, cricket);
        new Series(this, cricket);
        new MatchLists(this, cricket);
    }

    public void get(String template, Handler handler) {
        routes.add(new Route("GET", template, handler));
    }

    public void post(String template, Handler handler) {
        routes.add(new Route("POST", template, handler));
    }

    public void put(String template, Handler handler) {
        routes.add(new Route("PUT", template, handler));
    }

    public void delete(String template, Handler handler) {
        routes.add(new Route("DELETE", template, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Reply.Thrown thrown) {
            reply = thrown.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.dto(500, false, "1007", null);
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body;
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply.status != 204) {
                out.write(bytes);
            }
        }
    }

    private synchronized Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        calls.add(method + " " + path);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Map<String, String> pathParams = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                pathParams.put(route.names.get(i), decode(m.group(i + 1)));
            }
            return route.handler.handle(new Call(this, method, path, pathParams, query, headers, body));
        }
        return Reply.status(pathKnown ? 405 : 404, "{\"error\":\"not found\"}");
    }

    /**
     * The client percent-encodes some values itself and its REST template encodes the URL again,
     * so a value is decoded until no escape is left. A '+' stays a '+'.
     */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] keyValue = pair.split("=", 2);
            query.putIfAbsent(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
        }
        return query;
    }

    static String decode(String value) {
        for (int i = 0; i < 3 && value.matches("(?s).*%[0-9A-Fa-f]{2}.*"); i++) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int j = 0; j < value.length(); j++) {
                char c = value.charAt(j);
                if (c == '%' && j + 2 < value.length()
                        && Character.digit(value.charAt(j + 1), 16) >= 0 && Character.digit(value.charAt(j + 2), 16) >= 0) {
                    out.write(Integer.parseInt(value.substring(j + 1, j + 3), 16));
                    j += 2;
                } else {
                    byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                    out.write(bytes, 0, bytes.length);
                }
            }
            value = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        return value;
    }
}
