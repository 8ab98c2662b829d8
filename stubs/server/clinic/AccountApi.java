/*
 * Part of the clinic backend replacement (see ClinicServer): accounts. No SMS gateway can be had,
 * so the code that send_code "sends" is printed in the server's log.
 */
package clinic;

import com.google.gson.JsonObject;

import java.util.Random;

final class AccountApi {

    private AccountApi() {
    }

    static void register(final ClinicServer server) {
        server.on("api/Login/send_code", request -> {
            String phone = request.param("phone");
            if (phone.isEmpty()) {
                return ClinicServer.result(201, "请输入手机号", new JsonObject());
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes(server).addProperty(phone, code);
            ClinicServer.log("短信验证码 " + phone + ": " + code);
            return ClinicServer.result(200, "验证码已发送", new JsonObject());
        });
        server.on("api/Login/register", request -> {
            String phone = request.param("phone");
            if (phone.isEmpty() || request.param("pwd").isEmpty()) {
                return ClinicServer.result(201, "手机号和密码不能为空", new JsonObject());
            }
            if (!checkCode(server, phone, request.param("code"))) {
                return ClinicServer.result(201, "验证码错误", new JsonObject());
            }
            if (server.find("users", "phone", phone) != null) {
                return ClinicServer.result(201, "该手机号已注册", new JsonObject());
            }
            JsonObject user = new JsonObject();
            String id = server.nextId("users");
            user.addProperty("id", id);
            user.addProperty("phone", phone);
            user.addProperty("pwd", request.param("pwd"));
            user.addProperty("net_ease_id", "p_" + id);
            user.addProperty("token", Long.toHexString(new Random().nextLong()));
            user.addProperty("pic", "");
            user.addProperty("invitation_code", request.param("invitation_code"));
            user.addProperty("created", System.currentTimeMillis() / 1000);
            server.table("users").add(user);
            codes(server).remove(phone);
            JsonObject data = user.deepCopy();
            data.remove("pwd");
            return ClinicServer.result(200, "注册成功", data);
        });
        server.on("api/Login/login", request -> {
            JsonObject user = server.find("users", "phone", request.param("phone"));
            if (user == null || !user.get("pwd").getAsString().equals(request.param("pwd"))) {
                return ClinicServer.result(201, "账号或密码错误", new JsonObject());
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"id", "phone", "net_ease_id", "token"}) {
                data.add(field, user.get(field));
            }
            data.addProperty("pic", server.url(user.get("pic").getAsString()));
            return ClinicServer.result(200, "登录成功", data);
        });
        server.on("api/Login/forget_pwd", request -> {
            String phone = request.param("phone");
            JsonObject user = server.find("users", "phone", phone);
            if (user == null) {
                return ClinicServer.result(201, "该手机号未注册", new JsonObject());
            }
            if (!checkCode(server, phone, request.param("code"))) {
                return ClinicServer.result(201, "验证码错误", new JsonObject());
            }
            user.addProperty("pwd", request.param("pwd"));
            codes(server).remove(phone);
            return ClinicServer.result(200, "密码已重置，请登录", new JsonObject());
        });
        server.on("api/Login/change_pwd", request -> {
            JsonObject user = server.find("users", "id", request.param("id"));
            if (user == null || !user.get("phone").getAsString().equals(request.param("phone"))) {
                return ClinicServer.result(201, "用户不存在", new JsonObject());
            }
            if (!user.get("pwd").getAsString().equals(request.param("pwd"))) {
                return ClinicServer.result(201, "原密码错误", new JsonObject());
            }
            user.addProperty("pwd", request.param("new_pwd"));
            return ClinicServer.result(200, "密码修改成功，请重新登录", new JsonObject());
        });
        server.on("doctor/User/advice_feedback", request -> {
            if (request.param("content").isEmpty()) {
                return ClinicServer.result(201, "请输入反馈内容", new JsonObject());
            }
            JsonObject feedback = new JsonObject();
            for (String field : new String[]{"uid", "content", "phone", "type"}) {
                feedback.addProperty(field, request.param(field));
            }
            server.table("feedback").add(feedback);
            return ClinicServer.result(200, "感谢您的反馈", new JsonObject());
        });
    }

    /** The SMS codes sent, by phone. */
    private static JsonObject codes(ClinicServer server) {
        if (!server.store.has("codes")) {
            server.store.add("codes", new JsonObject());
        }
        return server.store.getAsJsonObject("codes");
    }

    private static boolean checkCode(ClinicServer server, String phone, String code) {
        return codes(server).has(phone) && codes(server).get(phone).getAsString().equals(code);
    }
}
