/*
 * Part of the clinic backend replacement (see ClinicServer): the consultation with the doctor: active order, follow-up, order status, evaluations.
 */
package clinic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ChatApi {

    private ChatApi() {
    }

    static void register(final ClinicServer server) {
        // The latest order between a patient (phone) and a doctor (IM account).
        server.on("api/Order/order_get", request -> {
            JsonObject user = server.find("users", "phone", request.param("patient"));
            JsonObject doctor = server.find("doctors", "net_ease_id", request.param("doctor"));
            JsonObject latest = null;
            for (JsonElement row : server.table("orders")) {
                JsonObject order = row.getAsJsonObject();
                if (user != null && doctor != null && order.get("uid").getAsString().equals(user.get("id").getAsString())
                        && order.get("doctor_id").getAsString().equals(doctor.get("uid").getAsString())
                        && (latest == null || order.get("created").getAsLong() >= latest.get("created").getAsLong())) {
                    latest = order;
                }
            }
            if (latest == null) {
                return ClinicServer.result(201, "无订单", new JsonObject());
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"order_id", "type", "status", "created", "endtime", "case_id"}) {
                data.add(field, latest.get(field));
            }
            return ClinicServer.ok(data);
        });
        // Free chat (status 1) once the patient has reported to the doctor with a case.
        server.on("api/Follow/follow_up_sel", request -> {
            JsonObject doctor = request.param("doctor_id").isEmpty()
                    ? server.find("doctors", "net_ease_id", request.param("doctor_accid"))
                    : server.find("doctors", "uid", request.param("doctor_id"));
            int status = 0;
            for (JsonElement row : server.table("reports")) {
                JsonObject report = row.getAsJsonObject();
                if (doctor != null && report.get("doctor_id").getAsString().equals(doctor.get("uid").getAsString())
                        && report.get("uid").getAsString().equals(request.param("patient_id"))) {
                    status = 1;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            return ClinicServer.ok(data);
        });
        // An order's status; a given status is set first.
        server.on("api/Order/get_order_status", request -> {
            JsonObject order = server.find("orders", "order_id", request.param("order_id"));
            if (order == null) {
                return ClinicServer.result(201, "订单不存在", new JsonObject());
            }
            if (!request.param("status").isEmpty()) {
                order.addProperty("status", request.param("status"));
            }
            JsonObject data = new JsonObject();
            data.add("status", order.get("status"));
            return ClinicServer.ok(data);
        });
        // The case of an order, for the doctor's chat: the case with its contact, pictures as [{pic}].
        server.on("api/Expert/order_case_details", request -> {
            JsonObject record = server.find("cases", "id", request.param("case_id"));
            if (record == null || server.find("orders", "case_id", request.param("case_id")) == null) {
                return ClinicServer.result(201, "病历不存在", new JsonObject());
            }
            return ClinicServer.ok(CaseApi.details(server, record));
        });
        // One evaluation per order; the patient shows by a masked phone number.
        server.on("api/Expert/evaluate_add", request -> {
            JsonObject user = server.find("users", "id", request.param("patient_id"));
            if (user == null) {
                return ClinicServer.result(201, "请先登录", new JsonObject());
            }
            if (server.find("doctors", "uid", request.param("doctor_id")) == null) {
                return ClinicServer.result(201, "医生不存在", new JsonObject());
            }
            if (!request.param("order_id").isEmpty() && server.find("evaluations", "order_id", request.param("order_id")) != null) {
                return ClinicServer.result(201, "该问诊已评价", new JsonObject());
            }
            String phone = user.get("phone").getAsString();
            JsonObject evaluation = new JsonObject();
            for (String field : new String[]{"doctor_id", "patient_id", "content", "grade", "order_id", "case_id"}) {
                evaluation.addProperty(field, request.param(field));
            }
            evaluation.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            evaluation.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
            server.table("evaluations").add(evaluation);
            return ClinicServer.result(200, "评价成功", new JsonObject());
        });
    }
}
