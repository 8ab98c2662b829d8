/*
 * Part of the clinic backend replacement (see ClinicServer): the home screen's content.
 */
package clinic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeApi {

    private HomeApi() {
    }

    static void register(final ClinicServer server) {
        // The start-up ad; without one the app goes straight on.
        server.on("api/Home/app_start", request -> {
            if (!server.store.has("ad")) {
                return ClinicServer.result(201, "暂无广告", new JsonObject());
            }
            JsonObject ad = server.store.getAsJsonObject("ad").deepCopy();
            ad.addProperty("cover", server.url(ad.get("cover").getAsString()));
            ad.addProperty("link", server.url(ad.get("link").getAsString()));
            return ClinicServer.ok(ad);
        });
        server.on("api/Home/banner", request -> {
            JsonArray banners = new JsonArray();
            for (JsonElement row : server.table("banners")) {
                JsonObject banner = row.getAsJsonObject().deepCopy();
                banner.addProperty("pic", server.url(banner.get("pic").getAsString()));
                banner.addProperty("url", server.url(banner.get("url").getAsString()));
                banners.add(banner);
            }
            return DoctorApi.list(banners);
        });
        // The recommended doctors, in the order of the "recommended" uids.
        server.on("api/Home/recommended", request -> {
            JsonArray doctors = new JsonArray();
            for (JsonElement uid : server.table("recommended")) {
                JsonObject doctor = server.find("doctors", "uid", uid.getAsString());
                if (doctor != null) {
                    doctors.add(DoctorApi.fields(server, doctor, "uid", "name", "pic", "title", "department"));
                }
            }
            return DoctorApi.list(doctors);
        });
        // The newest health articles, at most "limit" of them.
        server.on("api/Home/healthy", request -> {
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement row : server.table("articles")) {
                articles.add(row.getAsJsonObject());
            }
            articles.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
            int limit = request.param("limit").isEmpty() ? articles.size() : Integer.parseInt(request.param("limit"));
            JsonArray message = new JsonArray();
            for (JsonObject article : articles.subList(0, Math.min(limit, articles.size()))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "title", "created", "num"}) {
                    item.add(field, article.get(field));
                }
                item.addProperty("pic", server.url(article.get("pic").getAsString()));
                item.add("zhaiyao", article.get("abstract"));
                message.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("message", message);
            return ClinicServer.result(message.size() == 0 ? 201 : 200, message.size() == 0 ? "暂无数据" : "成功", data);
        });
    }
}
