/*
 * Part of the clinic backend replacement (see ClinicServer): orders and payment. No payment
 * provider is here: an order stays unpaid (status "0") until a test sets its status in the store,
 * as the provider's notice and the doctor's app would.
 */
package clinic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


final class OrderApi {

    /** An unpaid order can be paid for 15 minutes after it was created. */
    static final long PAY_SECONDS = 15 * 60;

    private OrderApi() {
    }

    static void register(final ClinicServer server) {
        server.on("api/Order/get_alipay_config", request -> {
            JsonObject config = server.store.getAsJsonObject("alipay_config").deepCopy();
            config.addProperty("notify_url", server.url(config.get("notify_url").getAsString()));
            return ClinicServer.ok(config);
        });
        server.on("api/Order/created_order", request -> {
            JsonObject order = server.find("orders", "order_id", request.param("order_id"));
            if (order == null) {
                if (server.find("users", "id", request.param("uid")) == null) {
                    return ClinicServer.result(201, "请先登录", new JsonObject());
                }
                if (server.find("doctors", "uid", request.param("doctor_id")) == null) {
                    return ClinicServer.result(201, "医生不存在", new JsonObject());
                }
                long now = now();
                order = new JsonObject();
                order.addProperty("order_id", now + String.format("%03d", server.table("orders").size() + 1));
                for (String field : new String[]{"uid", "doctor_id", "case_id", "type", "money", "look_time", "pay_type"}) {
                    order.addProperty(field, request.param(field));
                }
                order.addProperty("case_id_before", "");
                order.addProperty("status", "0");
                order.addProperty("created", String.valueOf(now));
                order.addProperty("endtime", "0");
                order.addProperty("room_id", "");
                server.table("orders").add(order);
            } else if (expire(order)) {
                return ClinicServer.result(201, "订单已超时，自动取消", new JsonObject());
            }
            JsonObject data = order.deepCopy();
            data.addProperty("created", Long.parseLong(order.get("created").getAsString()));
            data.addProperty("interrogation", order.get("uid").getAsString());
            // No WeChat merchant account is here, so there is no prepay order to hand on.
            for (String field : new String[]{"appid", "partnerid", "prepay_id", "nonce_str", "timestamp", "sign"}) {
                data.addProperty(field, "");
            }
            data.addProperty("packageValue", "Sign=WXPay");
            return ClinicServer.ok(data);
        });
        server.on("api/Order/order_invalid_time", request -> {
            JsonObject order = server.find("orders", "order_id", request.param("order_id"));
            if (order == null) {
                return ClinicServer.result(201, "订单不存在", new JsonObject());
            }
            expire(order);
            JsonObject data = new JsonObject();
            data.addProperty("invalid_time", String.valueOf(Math.max(0, secondsLeft(order))));
            return ClinicServer.ok(data);
        });
        server.on("api/Order/update_order_status", request -> {
            JsonObject order = server.find("orders", "order_id", request.param("order_id"));
            if (order == null || request.param("status").isEmpty()) {
                return ClinicServer.result(201, "订单不存在", new JsonObject());
            }
            order.addProperty("status", request.param("status"));
            return ClinicServer.result(200, "修改成功", new JsonObject());
        });
        // A doctor by IM account.
        server.on("api/User/get_user", request -> {
            JsonObject doctor = server.find("doctors", "net_ease_id", request.param("doctor"));
            if (doctor == null) {
                return ClinicServer.result(201, "用户不存在", new JsonObject());
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"uid", "name", "title"}) {
                data.add(field, doctor.get(field));
            }
            data.addProperty("pic", server.url(doctor.get("pic").getAsString()));
            return ClinicServer.ok(data);
        });
        server.on("api/User/order_list", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : server.newestFirst("orders", "uid", request.param("uid"))) {
                expire(order);
                JsonObject row = order.deepCopy();
                JsonObject doctor = server.find("doctors", "uid", order.get("doctor_id").getAsString());
                row.addProperty("name", doctor == null ? "" : doctor.get("name").getAsString());
                row.addProperty("department", doctor == null ? "" : doctor.get("department").getAsString());
                row.addProperty("pic", doctor == null ? "" : server.url(doctor.get("pic").getAsString()));
                row.addProperty("neteaseId", doctor == null ? "" : doctor.get("net_ease_id").getAsString());
                JsonObject record = server.find("cases", "id", order.get("case_id").getAsString());
                row.addProperty("title", record == null ? "" : record.get("title").getAsString());
                list.add(row);
            }
            return list.size() == 0 ? ClinicServer.result(201, "暂无问诊记录", list) : ClinicServer.ok(list);
        });
        server.on("api/User/evaluate", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject evaluation : server.newestFirst("evaluations", "patient_id", request.param("uid"))) {
                JsonObject doctor = server.find("doctors", "uid", evaluation.get("doctor_id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("name", doctor == null ? "" : doctor.get("name").getAsString());
                row.addProperty("department", doctor == null ? "" : doctor.get("department").getAsString());
                for (String field : new String[]{"content", "created", "grade"}) {
                    row.add(field, evaluation.get(field));
                }
                list.add(row);
            }
            return list.size() == 0 ? ClinicServer.result(201, "暂无评价", list) : ClinicServer.ok(list);
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long secondsLeft(JsonObject order) {
        return Long.parseLong(order.get("created").getAsString()) + PAY_SECONDS - now();
    }

    /** An unpaid order past its 15 minutes becomes status "2" (超时未支付); true when it is so. */
    static boolean expire(JsonObject order) {
        String status = order.get("status").getAsString();
        if (status.equals("0") && secondsLeft(order) <= 0) {
            order.addProperty("status", "2");
            status = "2";
        }
        return status.equals("2");
    }
}
