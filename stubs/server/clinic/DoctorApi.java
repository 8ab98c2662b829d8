/*
 * Part of the clinic backend replacement (see ClinicServer): doctors and expert groups (Expert/*).
 */
package clinic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DoctorApi {

    private static final String[] LIST_FIELDS = {"uid", "name", "pic", "title", "department", "hospitalname", "good",
            "photoprice", "videoprice"};
    private static final String[] GROUP_FIELDS = {"uid", "name", "pic", "title", "department", "hospitalname", "good",
            "consultationprice"};

    private DoctorApi() {
    }

    static void register(final ClinicServer server) {
        // All doctors, or those whose name, department, specialty or hospital holds the keyword.
        server.on("api/Expert/lists", request -> {
            List<JsonObject> doctors = new ArrayList<>();
            for (JsonElement row : server.table("doctors")) {
                doctors.add(row.getAsJsonObject());
            }
            return found(server, search(doctors, request.param("keyword")), LIST_FIELDS);
        });
        server.on("api/Expert/top_search", request -> list(server.table("hot_search").deepCopy()));
        server.on("api/Expert/expert_details", request -> {
            JsonObject doctor = server.find("doctors", "uid", request.param("uid"));
            if (doctor == null) {
                return ClinicServer.result(201, "专家不存在", new JsonObject());
            }
            return ClinicServer.ok(fields(server, doctor, "uid", "name", "pic", "title", "department", "hospitalname",
                    "good", "content", "photoprice", "videoprice", "consultationprice", "share_url"));
        });
        // The doctor's evaluations, newest first.
        server.on("api/Expert/evaluate_list", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject evaluation : server.newestFirst("evaluations", "doctor_id", request.param("uid"))) {
                rows.add(fields(server, evaluation, "phone", "content", "created", "grade"));
            }
            return numbered(rows);
        });
        // The doctors of the expert groups, filtered like Expert/lists, with the group tip.
        server.on("api/Expert/group_lists", request -> {
            List<JsonObject> doctors = new ArrayList<>();
            for (JsonElement uid : server.table("groups")) {
                JsonObject doctor = server.find("doctors", "uid", uid.getAsString());
                if (doctor != null) {
                    doctors.add(doctor);
                }
            }
            JsonObject answer = found(server, search(doctors, request.param("keyword")), GROUP_FIELDS);
            answer.getAsJsonObject("data").add("content", server.store.get("group_tip"));
            return answer;
        });
        server.on("api/Expert/group_details", request -> {
            JsonObject doctor = server.find("doctors", "uid", request.param("uid"));
            if (doctor == null) {
                return ClinicServer.result(201, "专家不存在", new JsonObject());
            }
            return ClinicServer.ok(fields(server, doctor, "uid", "name", "pic", "title", "consultationprice",
                    "department", "hospitalname", "good", "content", "share_url"));
        });
    }

    /** The doctors whose name, department, specialty or hospital holds the keyword; all for "". */
    static List<JsonObject> search(List<JsonObject> doctors, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doctor : doctors) {
            for (String field : new String[]{"name", "department", "good", "hospitalname"}) {
                if (doctor.get(field).getAsString().contains(keyword)) {
                    found.add(doctor);
                    break;
                }
            }
        }
        return found;
    }

    /** A copy of the given fields of a row, with its picture and share link made absolute. */
    static JsonObject fields(ClinicServer server, JsonObject row, String... names) {
        JsonObject copy = new JsonObject();
        for (String name : names) {
            JsonElement value = row.get(name);
            copy.add(name, value);
            if (value != null && (name.equals("pic") || name.equals("share_url"))) {
                copy.addProperty(name, server.url(value.getAsString()));
            }
        }
        return copy;
    }

    /** A list answer: 201 when it is empty. */
    static JsonObject list(JsonArray rows) {
        return ClinicServer.result(rows.size() == 0 ? 201 : 200, rows.size() == 0 ? "暂无数据" : "成功", rows);
    }

    private static JsonObject found(ClinicServer server, List<JsonObject> doctors, String[] names) {
        JsonArray rows = new JsonArray();
        for (JsonObject doctor : doctors) {
            rows.add(fields(server, doctor, names));
        }
        return numbered(rows);
    }

    /** data {num, data: rows}; 201 when there are none. */
    private static JsonObject numbered(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.addProperty("num", rows.size());
        data.add("data", rows);
        return ClinicServer.result(rows.size() == 0 ? 201 : 200, rows.size() == 0 ? "暂无数据" : "成功", data);
    }
}
