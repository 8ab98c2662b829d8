/*
 * Part of the clinic backend replacement (see ClinicServer): family contacts, cases, image upload and check-in.
 */
package clinic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CaseApi {

    /** The region list the app ships; its ids are what the app sends for province, city and area. */
    private static final String REGIONS = "src/main/assets/city_area.json";
    private static Map<String, String> regionNames;

    private CaseApi() {
    }

    static void register(final ClinicServer server) {
        server.on("api/Expert/patient_people_add", request -> {
            if (request.param("name").isEmpty()) {
                return ClinicServer.result(201, "请输入姓名", new JsonObject());
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("id", server.nextId("contacts"));
            for (String field : new String[]{"uid", "name", "sex", "age", "phone", "province", "city", "area"}) {
                contact.addProperty(field, request.param(field));
            }
            contact.addProperty("created", now());
            server.table("contacts").add(contact);
            JsonObject data = new JsonObject();
            data.add("id", contact.get("id"));
            return ClinicServer.result(200, "添加成功", data);
        });
        server.on("api/Expert/patient_people_list", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject contact : rows(server, "contacts", "uid", request.param("uid"))) {
                JsonObject row = contact.deepCopy();
                for (String field : new String[]{"province", "city", "area"}) {
                    row.addProperty(field, regionName(contact.get(field).getAsString()));
                }
                list.add(row);
            }
            return list.size() == 0 ? ClinicServer.result(201, "暂无联系人", list) : ClinicServer.ok(list);
        });
        server.on("api/Login/oss_upload", request -> {
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) {
                return ClinicServer.result(201, "上传失败", new JsonObject());
            }
            String name = "case_" + now() + "_" + (server.uploads.size() + 1) + ".jpg";
            server.uploads.put(name, file);
            JsonObject data = new JsonObject();
            data.addProperty("file", server.url("/uploads/" + name));
            data.addProperty("file_all", server.url("/uploads/" + name));
            return ClinicServer.ok(data);
        });
        server.on("api/Expert/case_add", request -> {
            JsonObject contact = server.find("contacts", "id", request.param("contact_id"));
            if (contact == null || !contact.get("uid").getAsString().equals(request.param("uid"))) {
                return ClinicServer.result(201, "请选择就诊人", new JsonObject());
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", server.nextId("cases"));
            for (String field : new String[]{"uid", "contact_id", "title", "content", "time", "inter_time", "hospital", "department"}) {
                record.addProperty(field, request.param(field));
            }
            JsonArray pics = new JsonArray();
            for (int i = 0; !request.param("pic[" + i + "]").isEmpty(); i++) {
                pics.add(request.param("pic[" + i + "]"));
            }
            record.add("pic", pics);
            record.addProperty("created", now());
            server.table("cases").add(record);
            JsonObject data = new JsonObject();
            data.add("id", record.get("id"));
            data.add("inter_time", record.get("inter_time"));
            return ClinicServer.result(200, "添加成功", data);
        });
        server.on("api/Expert/case_list", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject record : rows(server, "cases", "uid", request.param("uid"))) {
                JsonObject row = withContact(server, record);
                row.add("infer_time", record.get("inter_time"));
                list.add(row);
            }
            return list.size() == 0 ? ClinicServer.result(201, "暂无病历", list) : ClinicServer.ok(list);
        });
        server.on("api/Expert/case_details", request -> {
            JsonObject record = server.find("cases", "id", request.param("case_id"));
            if (record == null) {
                return ClinicServer.result(201, "病历不存在", new JsonObject());
            }
            return ClinicServer.ok(details(server, record));
        });
        server.on("api/Expert/report", request -> {
            if (server.find("doctors", "uid", request.param("doctor_id")) == null) {
                return ClinicServer.result(201, "医生不存在", new JsonObject());
            }
            JsonObject record = server.find("cases", "id", request.param("case_id"));
            if (record == null || !record.get("uid").getAsString().equals(request.param("uid"))) {
                return ClinicServer.result(201, "病历不存在", new JsonObject());
            }
            JsonObject report = new JsonObject();
            for (String field : new String[]{"doctor_id", "uid", "case_id"}) {
                report.addProperty(field, request.param(field));
            }
            report.addProperty("created", now());
            server.table("reports").add(report);
            return ClinicServer.result(200, "报到成功", new JsonObject());
        });
    }

    /** The rows of a table whose field equals value, newest first. */
    private static List<JsonObject> rows(ClinicServer server, String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.add(0, row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** A copy of a case with its contact's name, sex and age. */
    /** A case as its detail shows it: with its contact, and the pictures as [{pic: url}]. */
    static JsonObject details(ClinicServer server, JsonObject record) {
        JsonObject data = withContact(server, record);
        JsonArray pics = new JsonArray();
        for (JsonElement pic : record.getAsJsonArray("pic")) {
            JsonObject item = new JsonObject();
            item.add("pic", pic);
            pics.add(item);
        }
        data.add("pic", pics);
        return data;
    }

    private static JsonObject withContact(ClinicServer server, JsonObject record) {
        JsonObject row = record.deepCopy();
        JsonObject contact = server.find("contacts", "id", record.get("contact_id").getAsString());
        for (String field : new String[]{"name", "sex", "age"}) {
            row.addProperty(field, contact == null ? "" : contact.get(field).getAsString());
        }
        return row;
    }

    /** A region's name, or the value as sent when the region list does not hold it. */
    private static synchronized String regionName(String id) throws Exception {
        if (regionNames == null) {
            regionNames = new HashMap<>();
            if (new File(REGIONS).isFile()) {
                JsonArray records;
                try (Reader in = new InputStreamReader(new FileInputStream(REGIONS), StandardCharsets.UTF_8)) {
                    records = new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("RECORDS");
                }
                for (JsonElement record : records) {
                    regionNames.put(record.getAsJsonObject().get("id").getAsString(), record.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        String name = regionNames.get(id);
        return name == null ? id : name;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
