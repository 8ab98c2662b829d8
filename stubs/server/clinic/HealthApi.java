/*
 * Part of the clinic backend replacement (see ClinicServer): health articles (/v1/teach/* and
 * Home/healthy_details).
 */
package clinic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HealthApi {

    /** Articles per page of /v1/teach/articles-list. */
    static final int PAGE_SIZE = 2;

    private HealthApi() {
    }

    static void register(final ClinicServer server) {
        server.on("/v1/teach/type-list", request -> teach(1, "ok", server.table("article_types").deepCopy()));
        // By category ("0" = all), a page at a time; total is the number of pages.
        server.on("/v1/teach/articles-list", request -> {
            String type = request.param("id");
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("articles")) {
                if (type.equals("0") || type.equals(row.getAsJsonObject().get("type").getAsString())) {
                    rows.add(row);
                }
            }
            int page = Math.max(1, request.param("page").matches("\\d+") ? Integer.parseInt(request.param("page")) : 1);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, rows.size()); i++) {
                JsonObject article = rows.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "title", "created", "num"}) {
                    item.add(field, article.get(field));
                }
                item.addProperty("pic", server.url(article.get("pic").getAsString()));
                data.add(item);
            }
            JsonObject ret = new JsonObject();
            ret.addProperty("page", String.valueOf(page));
            ret.addProperty("total", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            ret.add("data", data);
            return teach(1, "ok", ret);
        });
        server.on("/v1/teach/articles-detail", request -> {
            JsonObject article = server.find("articles", "id", request.param("id"));
            JsonObject ret = new JsonObject();
            if (article == null) {
                return teach(0, "文章不存在", ret);
            }
            ret.add("content", article.get("content"));
            return teach(1, "ok", ret);
        });
        server.on("api/Home/healthy_details", request -> {
            String id = request.param("id");
            JsonObject article = server.find("articles", "id", id);
            if (article == null) {
                return ClinicServer.result(201, "文章不存在", new JsonObject());
            }
            JsonObject data = article.deepCopy();
            data.addProperty("pic", server.url(article.get("pic").getAsString()));
            data.addProperty("share_url", server.url("/index.php?g=api&m=Home&a=healthy_details&id=" + id));
            return ClinicServer.ok(data);
        });
    }

    /** The /v1/teach envelope: {"code":1,"msg":..,"ret":..}, code 1 meaning success. */
    private static JsonObject teach(int code, String msg, JsonElement ret) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("ret", ret);
        return result;
    }
}
