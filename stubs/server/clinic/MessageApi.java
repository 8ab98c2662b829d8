/*
 * Part of the clinic backend replacement (see ClinicServer): system messages (Message/*). A
 * message with an empty uid is for everyone.
 */
package clinic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageApi {

    private MessageApi() {
    }

    static void register(final ClinicServer server) {
        server.on("api/Message/mes_list", request -> messages(server, ""));
        server.on("api/Message/mes_list_log", request -> messages(server, request.param("uid").trim()));
    }

    /** The messages for everyone plus those of the user uid, newest first; 201 when there are none. */
    private static JsonObject messages(ClinicServer server, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("messages")) {
            String to = row.getAsJsonObject().get("uid").getAsString();
            if (to.isEmpty() || to.equals(uid)) {
                rows.add(row.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject message = row.deepCopy();
            if (row.has("url")) {
                message.addProperty("url", server.url(row.get("url").getAsString()));
            }
            list.add(message);
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(list.size()));
        data.add("message", list);
        return list.size() == 0 ? ClinicServer.result(201, "暂无消息", data) : ClinicServer.ok(data);
    }
}
