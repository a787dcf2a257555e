/*
 * Stand-in for the app's transit server, for local runs and tests only. It serves the remote-config
 * tree (BASE_URL) and the calls of my.amts.api.ApiService on 127.0.0.1, computing every answer
 * from the data file stubs/transit-data.json (system property transit.data).
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Vehicles stay at the position given in the data file; times are computed around the server's
 * current clock at the data's average speed.
 */
public final class TransitServer {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    record Station(int id, String name, double lat, double lng) {}

    record Route(int id, String number, String firstTrip, int shift1Trips, int shift2Trips,
                 List<Integer> stops, List<Double> gapsKm) {}

    record Vehicle(int id, String regNo, String busNo, String route, int stop, double fraction,
                   int speed, int delayMin, int odometerKm) {}

    record Data(double averageSpeedKmh, List<Station> stations, List<Route> routes, List<Vehicle> vehicles) {}

    /** A vehicle placed on its route: segment index, fraction of that segment, km from the start. */
    private record Placed(Vehicle vehicle, Route route, double[] cum, int seg, double fraction, double km) {}

    private final HttpServer server;
    private final Data data;
    private final Map<Integer, Station> stations = new HashMap<>();

    private TransitServer(HttpServer server, Data data) {
        this.server = server;
        this.data = data;
        for (Station s : data.stations()) {
            stations.put(s.id(), s);
        }
    }

    public static TransitServer start(int port) {
        try {
            Data data;
            Path file = Path.of(System.getProperty("transit.data", "stubs/transit-data.json"));
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                data = GSON.fromJson(reader, Data.class);
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            TransitServer transit = new TransitServer(http, data);
            http.createContext("/", transit::handle);
            http.start();
            return transit;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("transit.port", 8085);
        System.out.println(start(port).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(1);
            String method = switch (name) {
                // Only the root ".json" path is served. The Realtime Database REST API answers any
                // path ending in .json with the data below it, while here a path such as
                // /BASE_URL.json gets 404.
                case ".json", "GetAllStations" -> "GET";
                case "GetAllRoutes", "GetStationByRoute", "GetRouteData", "GetfromtoStationBus",
                        "VehicleGpsData" -> "POST";
                default -> null;
            };
            if (method == null) {
                send(exchange, 404, status(0, "Not found"));
                return;
            }
            // The Realtime Database REST API also accepts PUT, PATCH, POST and DELETE on .json
            // paths to write data. Here any method but GET on ".json" gets 405 with an Allow
            // header, and nothing can be written.
            if (!method.equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", method);
                send(exchange, 405, status(0, "Method not allowed"));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Object body = switch (name) {
                // The tree is fixed to the single key BASE_URL holding this server's own address,
                // where the database would return whatever is stored. A config read through it
                // therefore points the app back at this server, as SplashActivityTest expects.
                case ".json" -> Map.of("BASE_URL", url());
                case "GetAllStations" -> allStations();
                case "GetAllRoutes" -> allRoutes();
                case "GetStationByRoute" -> stationsByRoute(query.getOrDefault("RouteID", ""));
                case "GetRouteData" -> routeData(query.getOrDefault("routename", ""));
                case "GetfromtoStationBus" -> fromToBuses(query.getOrDefault("fromstation", ""),
                        query.getOrDefault("tostation", ""));
                default -> vehicleGps(query.getOrDefault("VehicleId", ""));
            };
            if (body == null) {
                send(exchange, 404, status(0, "Vehicle not found"));
            } else {
                send(exchange, 200, body);
            }
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> allStations() {
        List<Map<String, Object>> list = new ArrayList<>();
        data.stations().stream().sorted(Comparator.comparing(Station::name)).forEach(s ->
                list.add(stationInfo(s.id(), s, 0.0, "1900-01-01T00:00:00")));
        return list(list.isEmpty() ? 0 : 1, "RouteData", list);
    }

    private Map<String, Object> allRoutes() {
        List<Map<String, Object>> list = new ArrayList<>();
        data.routes().stream().sorted(Comparator.comparing(Route::number)).forEach(r -> {
            double[] cum = cumulative(r);
            Station from = stop(r, 0);
            Station to = stop(r, cum.length - 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("RouteId", r.id());
            m.put("RouteName", r.number());
            m.put("FromStation", from.id());
            m.put("ToStation", to.id());
            m.put("Trip_Shift1", String.valueOf(r.shift1Trips()));
            m.put("Trip_Shift2", String.valueOf(r.shift2Trips()));
            m.put("TotalDistance", round(cum[cum.length - 1]));
            m.put("TotalTime", STAMP.format(LocalDate.of(1900, 1, 1).atStartOfDay().plusSeconds(seconds(cum[cum.length - 1]))));
            m.put("ParentRoute", r.number());
            m.put("FromStationName", from.name() + "@" + from.id());
            m.put("ToStationName", to.name() + "@" + to.id());
            list.add(m);
        });
        return list(list.isEmpty() ? 0 : 1, "RouteData", list);
    }

    private Map<String, Object> stationsByRoute(String routeId) {
        List<Map<String, Object>> list = new ArrayList<>();
        Route route = data.routes().stream().filter(r -> String.valueOf(r.id()).equals(routeId.trim()))
                .findFirst().orElse(null);
        if (route != null) {
            double[] cum = cumulative(route);
            LocalDateTime first = LocalDate.now().atTime(LocalTime.parse(route.firstTrip()));
            for (int i = 0; i < cum.length; i++) {
                String time = STAMP.format(first.plusSeconds(seconds(cum[i])));
                list.add(stationInfo(route.id(), stop(route, i), round(cum[i]), time));
            }
        }
        return list(list.isEmpty() ? 0 : 1, "RouteData", list);
    }

    private Map<String, Object> routeData(String routeName) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Placed p : placed()) {
            if (!p.route().number().equalsIgnoreCase(routeName.trim())) {
                continue;
            }
            int n = p.cum().length;
            int last = p.fraction() == 0 ? Math.max(p.seg() - 1, 0) : p.seg();
            int next = p.fraction() == 0 ? Math.min(p.seg() + 1, n - 1) : p.seg() + 1;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("BusRegno", p.vehicle().regNo());
            m.put("BusNo", p.vehicle().busNo());
            m.put("RouteNo", p.route().number());
            m.put("VehicleId", p.vehicle().id());
            m.put("RouteId", p.route().id());
            m.put("Source", stop(p.route(), 0).name());
            m.put("Destination", stop(p.route(), n - 1).name());
            m.put("Actual_TripStartTime", STAMP.format(now.minusSeconds(seconds(p.km()))));
            m.put("DelayedBy", String.valueOf(p.vehicle().delayMin()));
            m.put("TripId", p.route().id() + "-" + p.vehicle().id());
            m.put("LastLocation", stop(p.route(), last).name());
            m.put("CurrentLocation", stop(p.route(), nearest(p)).name());
            m.put("NextLocation", stop(p.route(), next).name());
            m.put("LastLocationTime", STAMP.format(now.minusSeconds(seconds(p.km() - p.cum()[last]))));
            m.put("NextLocationExpTime", STAMP.format(now.plusSeconds(seconds(p.cum()[next] - p.km()))));
            m.put("TotalDistance", String.valueOf(round(p.km())));
            m.put("received_date", STAMP.format(now));
            list.add(m);
        }
        return list(list.isEmpty() ? 0 : 1, "RouteData", list);
    }

    private Map<String, Object> fromToBuses(String fromName, String toName) {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Placed p : placed()) {
            int from = indexOf(p.route(), fromName.trim());
            int to = indexOf(p.route(), toName.trim());
            if (from < 0 || to <= from || round(p.km()) > round(p.cum()[from])) {
                continue;
            }
            double km = round(p.cum()[from] - p.km());
            int minutes = (int) Math.ceil(round(km / data.averageSpeedKmh() * 60));
            Station station = stop(p.route(), from);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("vehicleid", p.vehicle().id());
            m.put("routename", p.route().number());
            m.put("Arr", km == 0 ? 1 : 0);
            m.put("RouteType", p.route().number());
            m.put("BusNo", p.vehicle().busNo());
            m.put("CurrentSpeed", p.vehicle().speed());
            m.put("IsStopSpeed", p.vehicle().speed() == 0 ? 1.0 : 0.0);
            m.put("Disconnet", 0);
            m.put("ActaulArr", km == 0 ? 1 : 0);
            m.put("CurrentLocation", stop(p.route(), nearest(p)).name());
            m.put("LastUpdateKM", (int) Math.round(km));
            m.put("LocationID", String.valueOf(station.id()));
            m.put("LocationName", station.name());
            m.put("ETA", STAMP.format(now.plusMinutes(minutes)));
            m.put("ETAMinute", minutes);
            list.add(m);
        }
        return list(list.isEmpty() ? 0 : 1, "Etv_Data", list);
    }

    private Map<String, Object> vehicleGps(String vehicleId) {
        Placed p = placed().stream().filter(v -> String.valueOf(v.vehicle().id()).equals(vehicleId.trim()))
                .findFirst().orElse(null);
        if (p == null) {
            return null;
        }
        int n = p.cum().length;
        // The segment being driven; at the last stop, the one that led there.
        Station a = stop(p.route(), Math.min(p.seg(), n - 2));
        Station b = stop(p.route(), Math.min(p.seg(), n - 2) + 1);
        double along = p.seg() == n - 1 ? 1 : p.fraction();
        double lat = a.lat() + (b.lat() - a.lat()) * along;
        double lng = a.lng() + (b.lng() - a.lng()) * along;
        double heading = Math.toDegrees(Math.atan2((b.lng() - a.lng()) * Math.cos(Math.toRadians(a.lat())),
                b.lat() - a.lat()));
        String now = STAMP.format(LocalDateTime.now().withNano(0));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("VehicleId", p.vehicle().id());
        m.put("VehicleRegNo", p.vehicle().regNo());
        m.put("lattitude", Math.round(lat * 1e6) / 1e6);
        m.put("ns", lat >= 0 ? "N" : "S");
        m.put("longitude", Math.round(lng * 1e6) / 1e6);
        m.put("ew", lng >= 0 ? "E" : "W");
        m.put("speed", p.vehicle().speed());
        m.put("heading", (int) Math.round((heading + 360) % 360));
        m.put("odometer", p.vehicle().odometerKm() + (int) Math.round(p.km()));
        m.put("event_id", p.vehicle().speed() == 0 ? 2 : 1);
        m.put("received_date", now);
        m.put("date_time", now);
        m.put("distance", round(p.km()));
        m.put("current_location", stop(p.route(), nearest(p)).name());
        return list(1, "RouteData", List.of(m));
    }

    /** Every vehicle on a known route, by route number then vehicle id. */
    private List<Placed> placed() {
        List<Placed> result = new ArrayList<>();
        for (Vehicle v : data.vehicles()) {
            Route route = data.routes().stream().filter(r -> r.number().equals(v.route())).findFirst().orElse(null);
            if (route == null) {
                continue;
            }
            double[] cum = cumulative(route);
            int seg = Math.max(0, Math.min(v.stop(), cum.length - 1));
            double fraction = seg == cum.length - 1 ? 0 : Math.max(0, Math.min(v.fraction(), 1));
            double km = seg == cum.length - 1 ? cum[seg] : cum[seg] + fraction * (cum[seg + 1] - cum[seg]);
            result.add(new Placed(v, route, cum, seg, fraction, km));
        }
        result.sort(Comparator.comparing((Placed p) -> p.route().number()).thenComparingInt(p -> p.vehicle().id()));
        return result;
    }

    private static int nearest(Placed p) {
        return p.fraction() < 0.5 ? p.seg() : p.seg() + 1;
    }

    private static double[] cumulative(Route route) {
        double[] cum = new double[route.stops().size()];
        for (int i = 1; i < cum.length; i++) {
            cum[i] = cum[i - 1] + route.gapsKm().get(i - 1);
        }
        return cum;
    }

    private Station stop(Route route, int index) {
        return stations.get(route.stops().get(index));
    }

    private int indexOf(Route route, String name) {
        for (int i = 0; i < route.stops().size(); i++) {
            if (stop(route, i).name().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    private long seconds(double km) {
        return Math.round(km / data.averageSpeedKmh() * 60) * 60;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Map<String, Object> stationInfo(int routeId, Station s, double distance, String time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RouteId", routeId);
        m.put("StationName", s.name());
        m.put("StationLat1", s.lat());
        m.put("StationLong1", s.lng());
        m.put("StationLat2", s.lat());
        m.put("StationLong2", s.lng());
        m.put("TotalDistance", distance);
        m.put("TotalTime", time);
        return m;
    }

    private static Map<String, Object> status(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status_Code", code);
        m.put("Message", message);
        return m;
    }

    private static Map<String, Object> list(int code, String key, List<?> items) {
        Map<String, Object> m = status(code, code == 1 ? "Success" : "No data found");
        m.put(key, items);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            result.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
