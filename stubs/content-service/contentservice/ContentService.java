// Stand-in for the app's content web service (the "ApiData/..." video catalogue API), which can't be had here.
// Serves every reply from stubs/content-service/catalogue.json (read per request, relative to the working
// directory) on 127.0.0.1 only. Run from the project root, after a build:
//   mvn -q exec:java
package contentservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

public class ContentService {
    static final Path DATA = Path.of("stubs/content-service/catalogue.json");
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class Catalogue {
        List<Filter> filters; List<Category> categories; List<Tag> tags; List<Video> videos;
        List<AdType> adTypes; List<Ad> ads; List<Noti> notifications; String terms;
    }
    static class Filter { String name; String orderBy; }
    static class Category { int id; String name; String icon; }
    static class Tag { int id; String name; String icon; String kind; boolean home; long counter; }
    static class Video {
        long videoid; String videotitle; int category; List<Integer> tags;
        long videoview, videolike, videodownload, videoshare, wvideoshare;
        String videothumbpath, videooriginalpath;
    }
    static class AdType { int id; String name; }
    static class Ad {
        int id; int type; @SerializedName("package") String pkg;
        String link, title, desc, banner, icon, download, star, bigBanner;
    }
    static class Noti { String created_at; String title; String notification; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = start(port);
        System.out.println("Content service stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ContentService::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals("/terms.html")) {
                send(ex, 200, "text/html; charset=utf-8", termsPage(load().terms));
                return;
            }
            if (!method.equals("POST") || !path.startsWith("/ApiData/")) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject reply = reply(path.substring("/ApiData/".length()), load(), parseForm(new String(body, StandardCharsets.UTF_8)));
            if (reply == null) send(ex, 404, "text/plain; charset=utf-8", "Not found");
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Internal error");
        }
    }

    static JsonObject reply(String endpoint, Catalogue c, Map<String, String> form) {
        switch (endpoint) {
            case "GetHomeFilterList": {
                JsonArray list = new JsonArray();
                for (Filter f : c.filters) list.add(obj("filterName", f.name));
                return result(1, "filterData", list);
            }
            case "GetAllThumbnailDetails": {
                String field = c.filters.stream().filter(f -> f.name.equals(form.get("filter")))
                        .map(f -> f.orderBy).findFirst().orElse("videoid");
                return videoPage(c, v -> true, orderKey(field), form.get("page"));
            }
            case "GetVideoList": {
                String type = form.get("type"), value = form.get("value");
                String v0 = value == null ? "" : value.trim();
                Predicate<Video> match;
                if ("CAT".equals(type)) match = v -> String.valueOf(v.category).equals(v0);
                else if ("TAG".equals(type)) match = v -> v.tags.stream().anyMatch(t -> String.valueOf(t).equals(v0));
                else if ("SEARCH".equals(type) && !v0.isEmpty()) {
                    // A comma-separated query (a video's tag text) matches any of its terms.
                    String[] terms = v0.toLowerCase(Locale.ROOT).split("\\s*,\\s*");
                    match = v -> Arrays.stream(terms).anyMatch(q -> !q.isEmpty()
                            && (v.videotitle + "\n" + tagNames(c, v)).toLowerCase(Locale.ROOT).contains(q));
                } else match = v -> false;
                return videoPage(c, match, v -> v.videoid, form.get("page"));
            }
            case "GetHomeTagList":
                return result(1, "languageData", languageList(c, t -> t.home));
            case "GetLanguageList":
                return result(1, "languageData", languageList(c, t -> "language".equals(t.kind)));
            case "GetTrending": {
                JsonArray list = new JsonArray();
                c.tags.stream().sorted(Comparator.comparingLong((Tag t) -> t.counter).reversed()).forEach(t -> {
                    JsonObject o = obj("tagID", String.valueOf(t.id));
                    o.addProperty("iconPath", t.icon);
                    o.addProperty("tagName", t.name);
                    o.addProperty("tagCounter", String.valueOf(t.counter));
                    list.add(o);
                });
                return result(1, "tagData", list);
            }
            case "GetCategory": {
                JsonArray list = new JsonArray();
                for (Category cat : c.categories) {
                    JsonObject o = new JsonObject();
                    o.addProperty("categoryID", cat.id);
                    o.addProperty("iconPath", cat.icon);
                    o.addProperty("categoryName", cat.name);
                    o.addProperty("categoryCounter", c.videos.stream().filter(v -> v.category == cat.id).count());
                    list.add(o);
                }
                return result(1, "categoryData", list);
            }
            case "GetAdsType": {
                String pkg = form.get("package");
                JsonArray list = new JsonArray();
                for (AdType t : c.adTypes) {
                    if (c.ads.stream().anyMatch(a -> a.type == t.id && !a.pkg.equals(pkg))) {
                        JsonObject o = obj("typeID", String.valueOf(t.id));
                        o.addProperty("typeName", t.name);
                        list.add(o);
                    }
                }
                JsonObject r = obj("success", 1);
                r.addProperty("count", list.size());
                r.add("data", list);
                return r;
            }
            case "GetAds": {
                String pkg = form.get("package"), typeId = form.get("type_id");
                long limit = parseLong(form.get("limit"), Long.MAX_VALUE);
                List<Ad> ads = c.ads.stream().filter(a -> String.valueOf(a.type).equals(typeId) && !a.pkg.equals(pkg))
                        .limit(limit > 0 ? limit : Long.MAX_VALUE).collect(Collectors.toList());
                JsonArray list = new JsonArray();
                for (Ad a : ads) {
                    JsonObject o = obj("ID", String.valueOf(a.id));
                    o.addProperty("AdLink", a.link);
                    o.addProperty("AdTitle", a.title);
                    o.addProperty("AdDesc", a.desc);
                    o.addProperty("AdBanner", a.banner);
                    o.addProperty("AdIcon", a.icon);
                    o.addProperty("AdDownload", a.download);
                    o.addProperty("AdStar", a.star);
                    o.addProperty("AdBigBanner", a.bigBanner);
                    list.add(o);
                }
                return result(list.size() > 0 ? 1 : 0, "data", list);
            }
            case "getNoti": {
                if (c.notifications.isEmpty()) return obj("success", 2);
                JsonArray list = new JsonArray();
                c.notifications.stream().sorted(Comparator.comparing((Noti n) -> n.created_at).reversed()).forEach(n -> {
                    JsonObject o = obj("created_at", n.created_at);
                    o.addProperty("notification", n.notification);
                    o.addProperty("title", n.title);
                    list.add(o);
                });
                return result(1, "data", list);
            }
            default:
                return null;
        }
    }

    static ToLongFunction<Video> orderKey(String field) {
        switch (field) {
            case "videoview": return v -> v.videoview;
            case "videolike": return v -> v.videolike;
            case "videodownload": return v -> v.videodownload;
            case "videoshare": return v -> v.videoshare;
            case "wvideoshare": return v -> v.wvideoshare;
            default: return v -> v.videoid;
        }
    }

    /** One page (0-based, PAGE_SIZE items) of the matching videos, ordered by key descending, then newest first. */
    static JsonObject videoPage(Catalogue c, Predicate<Video> match, ToLongFunction<Video> key, String pageField) {
        long page = parseLong(pageField, 0);
        List<Video> videos = c.videos.stream().filter(match)
                .sorted(Comparator.comparingLong(key).thenComparingLong(v -> v.videoid).reversed())
                .skip(page < 0 ? Long.MAX_VALUE : page * PAGE_SIZE).limit(PAGE_SIZE).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (Video v : videos) {
            JsonObject o = obj("videoid", String.valueOf(v.videoid));
            o.addProperty("videotitle", v.videotitle);
            o.addProperty("videothumbpath", v.videothumbpath);
            o.addProperty("videooriginalpath", v.videooriginalpath);
            o.addProperty("videoview", String.valueOf(v.videoview));
            o.addProperty("videolike", String.valueOf(v.videolike));
            o.addProperty("videodownload", String.valueOf(v.videodownload));
            o.addProperty("videoshare", String.valueOf(v.videoshare));
            o.addProperty("wvideoshare", String.valueOf(v.wvideoshare));
            o.addProperty("videotag", tagNames(c, v));
            list.add(o);
        }
        return result(list.size() > 0 ? 1 : 0, "thumbData", list);
    }

    static String tagNames(Catalogue c, Video v) {
        return v.tags.stream().map(id -> c.tags.stream().filter(t -> t.id == id).map(t -> t.name).findFirst().orElse(null))
                .filter(n -> n != null).collect(Collectors.joining(", "));
    }

    static JsonArray languageList(Catalogue c, Predicate<Tag> which) {
        JsonArray list = new JsonArray();
        for (Tag t : c.tags) {
            if (!which.test(t)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("language_Id", t.id);
            o.addProperty("language_icon_path", t.icon);
            o.addProperty("language_name", t.name);
            o.addProperty("total_video", String.valueOf(c.videos.stream().filter(v -> v.tags.contains(t.id)).count()));
            list.add(o);
        }
        return list;
    }

    static String termsPage(String terms) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Terms</title></head><body>\n<h1>Terms</h1>\n");
        for (String para : terms.split("\n")) {
            html.append("<p>").append(para.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    static JsonObject obj(String name, String value) { JsonObject o = new JsonObject(); o.addProperty(name, value); return o; }
    static JsonObject obj(String name, Number value) { JsonObject o = new JsonObject(); o.addProperty(name, value); return o; }

    static JsonObject result(int success, String name, JsonArray list) {
        JsonObject r = obj("success", success);
        r.add(name, list);
        return r;
    }

    static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    static Catalogue load() {
        try (Reader in = Files.newBufferedReader(DATA, StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, Catalogue.class);
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + DATA.toAbsolutePath(), e);
        }
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
