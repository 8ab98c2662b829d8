/*
 * Part of the clinic backend replacement (see ClinicServer): the home screen's content.
 */
package clinic;

import com.google.gson.JsonObject;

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
    }
}
