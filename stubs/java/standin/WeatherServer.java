/*
 * Stand-in for the weather and city server the app talked to, which can't be had. It answers the
 * app's three requests over HTTP with JSON, computed from its own data file, standin/cities.csv:
 *   GET /city/search?q=TEXT&page=N  the cities whose name contains TEXT, PAGE_SIZE a page, with
 *                                   "next" while a further page exists;
 *   GET /city/nearest?lat=..&lon=.. the city nearest that point;
 *   GET /weather?city=ID            that city's weather now: its type, and the temperature in F,
 *                                   which follows the hour of the day there around the city's mean.
 * Run: java -cp target/classes standin.WeatherServer [port] (8765, as R.string.weather_server_url).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    public static final int DEFAULT_PORT = 8765;
    static final int PAGE_SIZE = 3;
    private static final List<String[]> CITIES = load();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stand-in weather server on http://127.0.0.1:" + port);
    }

    /** Serves on loopback; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", WeatherServer::handle);
        server.start();
        return server;
    }

    private static List<String[]> load() {
        List<String[]> cities = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.startsWith("#")) {
                    cities.add(line.split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return cities;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String body;
        try {
            body = "/city/search".equals(path) ? search(query.get("q"), Integer.parseInt(query.getOrDefault("page", "0")))
                    : "/city/nearest".equals(path) ? nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")))
                    : "/weather".equals(path) ? weather(query.get("city"), System.currentTimeMillis())
                    : null;
        } catch (RuntimeException e) {
            body = null;
        }
        byte[] bytes = (body == null ? "{\"error\":\"bad request\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String search(String text, int page) {
        List<String[]> found = new ArrayList<>();
        for (String[] city : CITIES) {
            if (city[1].toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                found.add(city);
            }
        }
        int from = Math.min(page * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        return "{\"cities\":" + cityList(found.subList(from, to))
                + (to < found.size() ? ",\"next\":\"" + (page + 1) + "\"" : "") + "}";
    }

    static String nearest(double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] city : CITIES) {
            double dLat = Math.toRadians(Double.parseDouble(city[5]) - lat);
            double dLon = Math.toRadians(Double.parseDouble(city[6]) - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Double.parseDouble(city[5]))) * Math.pow(Math.sin(dLon / 2), 2);
            if (a < bestDistance) {
                bestDistance = a;
                best = city;
            }
        }
        return "{\"cities\":" + cityList(best == null ? List.of() : List.<String[]>of(best)) + "}";
    }

    /** Null for an unknown city. */
    static String weather(String id, long now) {
        for (String[] city : CITIES) {
            if (city[0].equals(id)) {
                double mean = Double.parseDouble(city[7]);
                double localHour = ((now / 3600000.0) + Integer.parseInt(city[4].replace("+", ""))) % 24;
                // coldest around 3 in the morning, warmest around 3 in the afternoon
                double curr = mean - 8 * Math.cos((localHour - 3) / 24 * 2 * Math.PI);
                return String.format(Locale.ROOT, "{\"type\":%s,\"curr\":%.1f,\"high\":%.1f,\"low\":%.1f}",
                        city[8], curr, mean + 8, mean - 8);
            }
        }
        return null;
    }

    private static String cityList(List<String[]> cities) {
        StringBuilder json = new StringBuilder("[");
        for (String[] city : cities) {
            json.append(json.length() > 1 ? "," : "").append(String.format(
                    "{\"id\":\"%s\",\"name\":\"%s\",\"state\":\"%s\",\"country\":\"%s\",\"tz\":\"%s\"}",
                    city[0], city[1], city[2], city[3], city[4]));
        }
        return json.append("]").toString();
    }
}
