/*
 * Part of the backend stand-in: stands in for the company servers' business logic behind every
 * endpoint the app calls (UC/login and attendance, workbench "deco" calls, energy meter reading,
 * uploads, news and courses). Replies are computed from seed.json and from what the app has sent:
 * sign-in checks account and password, lists are filtered and paged, readings, uploads, clock-ins,
 * function choices and location points are kept and show in later replies.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Backend {

    /** The AES keys the app's code encrypts the password with (LoginActivity, HomeActivity). */
    private static final String[] PASSWORD_KEYS = {"AES_KEY_16_BYTES", "YOUR_AES_KEY_16B"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> PROFILE = List.of("id", "code", "name", "orgId", "orgName", "positionCode",
            "positionName", "jobLevel", "jobFamily", "administrationArea", "device", "deviceAuth", "isVerification",
            "clockInType", "idCardPhoto", "idCardNumber", "faceImg", "integrity", "gender", "nation", "isF", "email",
            "wxAuthMobile", "avatarUrl");
    private static final List<String> EDITABLE = List.of("name", "email", "wxAuthMobile", "avatarUrl", "gender", "nation", "idCardNumber");
    private static final List<String> READING = List.of("meterQuantity", "phr", "photoUrl", "remark", "originalMeterQuantity",
            "originalPhotoUrl", "newMeterQuantity", "newPhotoUrl", "ownerConfirmUrl", "abnormalCause");
    /** Radar maxima as the Mine screen draws them. */
    private static final Map<String, Integer> RADAR_MAXIMA = Map.of("在管范围", 900, "接单响应", 10, "工单", 120, "物业费", 120, "活跃度", 120);
    private static final int FLOOR_OF_TABS = 30;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final PrivateKey privateKey;
    private final JsonObject seed;
    private final JsonObject attendance;
    private final JsonObject energy;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final Map<String, List<String>> orgAccounts = new HashMap<>();
    private final List<JsonObject> meters = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final Map<String, Function<Call, Object>> routes = new LinkedHashMap<>();
    private LocalDateTime lastStamp;

    Backend(String seedJson, PrivateKey privateKey) {
        this.privateKey = privateKey;
        this.seed = JsonParser.parseString(seedJson).getAsJsonObject();
        this.attendance = seed.getAsJsonObject("attendance");
        this.energy = seed.getAsJsonObject("energy");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(lower(text(user.getAsJsonObject(), "account")), user.getAsJsonObject());
        }
        for (JsonElement item : seed.getAsJsonArray("news")) {
            JsonObject row = item.getAsJsonObject().deepCopy();
            LocalDateTime published = LocalDate.now().minusDays(row.remove("daysAgo").getAsInt()).atTime(9, 0);
            row.addProperty("newsDate", published.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            news.add(row);
        }
        news.sort(Comparator.comparing((JsonObject row) -> row.get("newsDate").getAsLong()).reversed());
        generateEnergy();
        registerRoutes();
    }

    // ------------------------------------------------------------------ dispatch

    private final class Call {
        final Http.Request request;
        final JsonElement params;
        final JsonObject in;

        Call(Http.Request request) {
            this.request = request;
            String appParams = request.params.get("appParams");
            JsonElement body = null;
            String text = request.bodyText().trim();
            if (request.parts.isEmpty() && (text.startsWith("{") || text.startsWith("["))) {
                body = JsonParser.parseString(text);
                if (appParams == null && body.isJsonObject() && body.getAsJsonObject().has("appParams")) {
                    appParams = Backend.text(body.getAsJsonObject(), "appParams");
                }
            }
            if (appParams != null && !appParams.isEmpty()) {
                params = decrypt(appParams);
            } else {
                params = body != null ? body : new JsonObject();
            }
            in = params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
            request.params.forEach((key, value) -> {
                if (!in.has(key) && !"appParams".equals(key)) {
                    // Retrofit's Gson converter sends a String @Part JSON-quoted.
                    boolean quoted = value.length() > 1 && value.startsWith("\"") && value.endsWith("\"");
                    in.addProperty(key, quoted ? value.substring(1, value.length() - 1) : value);
                }
            });
        }

        String text(String key) {
            return Backend.text(in, key);
        }

        int number(String key, int fallback) {
            return Backend.number(in, key, fallback);
        }

        JsonObject user() {
            for (String key : List.of("account", "adAccount", "readerAccount", "loginname")) {
                if (!text(key).isEmpty()) {
                    return users.get(lower(text(key)));
                }
            }
            String token = request.header("token") != null ? request.header("token") : request.header("authorization");
            if (token == null) {
                token = text("token");
            }
            String account = tokens.get(token.replace("Bearer ", "").trim());
            return account == null ? null : users.get(account);
        }

        JsonObject need() {
            JsonObject user = user();
            if (user == null) {
                throw new Refusal("用户不存在");
            }
            return user;
        }
    }

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message);
        }
    }

    synchronized Http.Reply handle(Http.Request request) {
        String path = request.path.startsWith("/") ? request.path.substring(1) : request.path;
        String token = request.header("token");
        if (token != null && !token.trim().isEmpty() && !tokens.containsKey(token.trim())) {
            // A session the server no longer knows: the client signs the user out.
            return Http.Reply.json(401, gson.toJson(fail("登录失效或账号在其他设备登录")));
        }
        try {
            Function<Call, Object> handler = route(path);
            if (handler == null) {
                if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                    byte[] stored = files.get("/" + path);
                    return new Http.Reply(200, stored != null && !path.endsWith(".png") ? "image/jpeg" : "image/png",
                            stored != null ? stored : Images.placeholder(path));
                }
                return Http.Reply.json(404, gson.toJson(fail("接口不存在: /" + path)));
            }
            Object result = handler.apply(new Call(request));
            return result instanceof Http.Reply ? (Http.Reply) result : Http.Reply.json(200, gson.toJson(tree(result)));
        } catch (Refusal refusal) {
            return Http.Reply.json(200, gson.toJson(fail(refusal.getMessage())));
        } catch (RuntimeException e) {
            return Http.Reply.json(500, gson.toJson(fail("服务异常: " + e)));
        }
    }

    private Function<Call, Object> route(String path) {
        if (path.contains("datasource/api/saas/v1/tenant/getByCode/")) {
            return this::tenant;
        }
        for (Map.Entry<String, Function<Call, Object>> entry : routes.entrySet()) {
            if (path.equals(entry.getKey()) || path.endsWith("/" + entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private void registerRoutes() {
        String user = "uc/api/user/v1/user/";
        routes.put("app/new/byw/account/login", call -> login(call, false));
        routes.put("api/supplier/account/login", call -> login(call, true));
        routes.put("app/captcha/get", this::captcha);
        routes.put("uc/auth", this::ucAuth);
        routes.put(user + "getUserById", call -> userReply(find("id", call.text("userId"))));
        routes.put(user + "isAccountExist", call -> exists(users.containsKey(lower(call.text("account")))));
        routes.put(user + "getUser", call -> userReply(call.text("account").isEmpty()
                ? find("code", call.text("userNumber")) : users.get(lower(call.text("account")))));
        routes.put(user + "getUserByEmail", call -> userReply(find("email", call.text("email"))));
        routes.put(user + "changUserPsd", this::changePassword);
        routes.put(user + "updateUser", this::updateUser);
        routes.put(user + "isAdmin", call -> {
            boolean admin = bool(call.need(), "admin");
            return envelope(admin, admin ? "是管理员" : "不是管理员", admin);
        });
        routes.put(user + "isUserNumberExist", call -> exists(find("code", call.text("userNumber")) != null));
        routes.put(user + "getByAccount", call -> userReply(call.user()));
        routes.put("app/new/byw/account/getInformation", call -> ok(obj("MapPointList", attendance.get("sosPoints"))));
        routes.put("appcenter/api/appConf/v1/appbbConf/isUp", this::isUp);
        routes.put("app/new/byw/punchcardV2/GetAllPointV2", this::points);
        routes.put("app/new/byw/punchcardV2/clockIn", this::clockIn);
        routes.put("app/new/byw/account/getAccount", this::clockInWay);
        routes.put("app/new/byw/punchcardV2/UserCurrentRecord", this::today);
        routes.put("app/new/byw/account/findAbnormalAPP", call -> ok(attendance.get("abnormalApps")));
        routes.put("app/new/byw/account/realTimePoint", this::realTimePoint);
        routes.put("app/new/byw/account/queryUserJobLevel", call -> ok(profile(call.need())));
        routes.put("app/new/byw/account/certificate", this::certificate);
        routes.put("app/new/byw/account/pollingFaceContrast", this::pollingFaceContrast);
        routes.put("app/new/byw/account/faceContrast", this::faceClockIn);

        String deco = "api/deco/app/";
        routes.put(deco + "getTasksAndCard", this::tasksAndCard);
        routes.put(deco + "getBanner", call -> ok(seed.get("banners")));
        routes.put(deco + "getPerformanceRadarChart", this::radar);
        routes.put(deco + "getMessageNumber", call -> ok(number(call.need(), "messages", 0)));
        routes.put(deco + "function/management/query", this::queryFunction);
        routes.put(deco + "function/management/su", this::chooseFunctions);
        routes.put(deco + "service/management/query", this::queryService);
        routes.put(deco + "column/management/query", call -> ok(seed.get("columns")));
        routes.put(deco + "getVersion", call -> ok(version(call.text("platform"))));
        routes.put(deco + "getInformation", this::information);

        String energyPath = deco + "energy/";
        routes.put(energyPath + "findOrgList", this::orgList);
        routes.put(energyPath + "findReadingRecord", this::readingRecords);
        routes.put(energyPath + "findEnergyPage", call -> {
            List<JsonObject> rows = filter(metersOf(call.need()), meter -> "0".equals(text(meter, "deleteFlg")));
            return ok(obj("totalCount", rows.size(), "result", page(rows, call.number("pageIndex", 0), call.number("pageSize", 10), 0)));
        });
        routes.put(energyPath + "uploadFile", call -> upload(call, "file", "energy", false));
        routes.put(energyPath + "readingMeter", call -> ok(applyReading(call.need(), call.in)));
        routes.put(energyPath + "findMeterTaskPage", call -> {
            int state = call.number("state", -1);
            List<JsonObject> rows = filter(tasksOf(call.need()), task -> state < 0 || number(task, "state", -1) == state);
            return ok(obj("totalCount", rows.size(), "result", page(rows, call.number("pageIndex", 1), call.number("pageSize", 10), 1)));
        });
        routes.put(energyPath + "meterTaskCache", call -> ok(tasksOf(call.need())));
        routes.put(energyPath + "findTaskDetail", call -> ok(taskById(call.number("id", -1)).deepCopy()));
        routes.put(energyPath + "findEnergyDetail", this::energyDetail);
        routes.put(energyPath + "finishedTaskCachePage", this::finishedTasks);
        routes.put(energyPath + "taskListCachePage", this::taskCachePage);
        routes.put(energyPath + "getWarningLimit", call -> ok(energy.get("warningLimit")));
        routes.put(energyPath + "getOverDuration", call -> ok(energy.get("overDuration")));
        routes.put(energyPath + "meterListCache", call -> ok(metersOf(call.need())));
        routes.put(energyPath + "meterListCachePage", this::meterCachePage);
        routes.put(energyPath + "submitBatch", this::submitBatch);

        routes.put("member/portal/system/file/v1/upload", call -> upload(call, null, "member", true));
        routes.put("portal/system/file/v1/upload", call -> upload(call, null, "portal", true));
        routes.put("km/xiaoxinext/data.do", this::news);
        routes.put("api/student/butler-app/courses-up", this::courses);
    }

    // ------------------------------------------------------------------ sign-in and UC

    private Object login(Call call, boolean supplier) {
        String account = call.text("account");
        JsonObject user = users.get(lower(account));
        String message = null;
        String uuid = call.text("uuid");
        if (!uuid.isEmpty()) {
            String expected = captchas.remove(uuid);
            if (expected == null || !expected.equalsIgnoreCase(call.text("code").trim())) {
                message = "验证码错误";
            }
        }
        String password = password(call.text("password"), account);
        if (message == null && (user == null || supplier != "supplier".equals(text(user, "type"))
                || password == null || !password.equals(text(user, "password")))) {
            message = "账号或密码错误";
        }
        if (message != null) {
            JsonObject refused = fail(message);
            if (supplier) {
                refused.addProperty("code", 0);
            }
            return refused;
        }
        JsonObject data = profile(user);
        String token = newToken(user);
        data.addProperty("token", token);
        data.add("appCookieList", tree(List.of("token=" + token)));
        JsonObject reply = envelope(true, "登录成功", data);
        if (supplier) {
            reply.addProperty("code", 1);
        }
        return reply;
    }

    private Object captcha(Call call) {
        String digits = String.format("%04d", random.nextInt(10000));
        String uuid = UUID.randomUUID().toString();
        captchas.put(uuid, digits);
        Http.Reply reply = new Http.Reply(200, "image/png", Images.captcha(digits));
        reply.headers.put("UUID", uuid);
        return reply;
    }

    String captchaCode(String uuid) {
        return captchas.get(uuid);
    }

    private Object ucAuth(Call call) {
        String account = call.text("account").isEmpty() ? call.text("username") : call.text("account");
        JsonObject user = users.get(lower(account));
        if (user == null || !plainPassword(call.text("password"), account).equals(text(user, "password"))) {
            return fail("账号或密码错误");
        }
        JsonObject data = profile(user);
        data.addProperty("token", newToken(user));
        return ok(data);
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, lower(text(user, "account")));
        return token;
    }

    /** The password inside the app's AES text "md5(account)@BYW@password", or null when it is not one. */
    private static String password(String encrypted, String account) {
        for (String key : PASSWORD_KEYS) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "SunJCE");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
                int separator = plain.indexOf("@BYW@");
                if (separator > 0 && plain.substring(0, separator).equalsIgnoreCase(md5(account))) {
                    return plain.substring(separator + "@BYW@".length());
                }
            } catch (GeneralSecurityException | IllegalArgumentException ignored) {
                // not encrypted with this key
            }
        }
        return null;
    }

    private static String plainPassword(String text, String account) {
        String decrypted = password(text, account);
        return decrypted != null ? decrypted : text;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object userReply(JsonObject user) {
        return user == null ? fail("用户不存在") : ok(profile(user));
    }

    private JsonObject find(String key, String value) {
        for (JsonObject user : users.values()) {
            if (!value.isEmpty() && value.equalsIgnoreCase(text(user, key))) {
                return user;
            }
        }
        return null;
    }

    private Object exists(boolean exists) {
        return envelope(exists, exists ? "已存在" : "不存在", exists);
    }

    private Object changePassword(Call call) {
        JsonObject user = call.need();
        String account = text(user, "account");
        if (!plainPassword(call.text("oldPwd"), account).equals(text(user, "password"))) {
            return fail("原密码错误");
        }
        String newPassword = plainPassword(call.text("newPwd"), account);
        if (newPassword.isEmpty()) {
            return fail("新密码不能为空");
        }
        user.addProperty("password", newPassword);
        return envelope(true, "修改成功", null);
    }

    private Object updateUser(Call call) {
        JsonObject user = call.need();
        for (String key : EDITABLE) {
            if (call.in.has(key) && !call.in.get(key).isJsonNull()) {
                user.add(key, call.in.get(key).deepCopy());
            }
        }
        return envelope(true, "修改成功", null);
    }

    private Object tenant(Call call) {
        String path = call.request.path;
        String code = path.substring(path.lastIndexOf('/') + 1);
        for (JsonElement tenant : seed.getAsJsonArray("tenants")) {
            if (code.equalsIgnoreCase(text(tenant.getAsJsonObject(), "code"))) {
                return ok(tenant);
            }
        }
        return fail("企业编码填写错误");
    }

    private JsonObject version(String platform) {
        JsonObject versions = seed.getAsJsonObject("version");
        return versions.getAsJsonObject(versions.has(platform) ? platform : "Android");
    }

    private Object isUp(Call call) {
        JsonObject latest = version(call.text("platform"));
        int installed = call.number("versionCode", call.number("version", 0));
        boolean newer = installed < number(latest, "miniVersion", 0);
        return ok(obj("hasNewVersion", newer, "force", newer, "version", text(latest, "miniVersion"),
                "versionName", text(latest, "versionName"), "content", text(latest, "renewContent"), "url", text(latest, "url")));
    }

    // ------------------------------------------------------------------ attendance and verification

    private Object points(Call call) {
        call.need();
        String city = call.text("cityName");
        List<JsonObject> all = objects(attendance.getAsJsonArray("points"));
        List<JsonObject> inCity = filter(all, point -> !city.isEmpty() && city.equals(text(point, "city")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject point : inCity.isEmpty() ? all : inCity) {
            JsonObject row = point.deepCopy();
            row.remove("city");
            list.add(row);
        }
        return ok(obj("f3", text(attendance, "radius"), "list", list));
    }

    private Object clockInWay(Call call) {
        JsonObject user = call.need();
        return ok(obj("deviceId", text(user, "device"), "name", text(user, "name"), "adAccount", text(user, "account"),
                "orgName", text(user, "orgName"), "positionName", text(user, "positionName"), "isWhite", bool(user, "isWhite"),
                "isVerification", number(user, "isVerification", 0), "clockInType", number(user, "clockInType", 0)));
    }

    private Object clockIn(Call call) {
        JsonObject user = call.need();
        JsonObject result = punch(user, call.in, "gps");
        return ok(obj("ok", bool(result, "ok"), "attendTime", result.get("attendTime"), "message", text(result, "message"),
                "address", call.text("punchAddress"), "openTrace", bool(result, "ok") && bool(user, "isF")));
    }

    /** Applies the clock-in rules and keeps a successful clock-in. */
    private JsonObject punch(JsonObject user, JsonObject request, String via) {
        if (!bool(user, "isF")) {
            return obj("ok", false, "message", "当前账号无需考勤打卡");
        }
        int punchType = number(request, "punchType", 1);
        JsonObject point = null;
        for (JsonObject candidate : objects(attendance.getAsJsonArray("points"))) {
            if (text(candidate, "id").equals(text(request, "placeId"))) {
                point = candidate;
            }
        }
        if (punchType != 2) {
            if (point == null) {
                return obj("ok", false, "message", "请先联系管理员配置考勤范围");
            }
            double distance = distance(decimal(request, "latitude"), decimal(request, "longitude"),
                    decimal(point, "latitude"), decimal(point, "longitude"));
            double radius = text(point, "ratio").isEmpty() ? decimal(attendance, "radius") : decimal(point, "ratio");
            if (Double.isNaN(distance)) {
                return obj("ok", false, "message", "定位失败，请重新定位后打卡");
            }
            if (distance > radius) {
                return obj("ok", false, "message", String.format("不在考勤范围内（距离%.0f米）", distance));
            }
        }
        LocalDateTime now = now();
        JsonObject record = request.deepCopy();
        record.addProperty("account", text(user, "account"));
        record.addProperty("time", TIME.format(now));
        record.addProperty("via", via);
        record.addProperty("projectName", point != null ? text(point, "projectName") : text(request, "projectName"));
        keep("clockIn", record);
        return obj("ok", true, "message", "打卡成功", "attendTime", DateTimeFormatter.ofPattern("HH:mm:ss").format(now));
    }

    private Object today(Call call) {
        String account = text(call.need(), "account");
        String today = DAY.format(LocalDate.now());
        List<String> times = new ArrayList<>();
        for (JsonObject record : received("clockIn")) {
            if (account.equals(text(record, "account")) && text(record, "time").startsWith(today)) {
                times.add(text(record, "time").substring(11, 16));
            }
        }
        String first = times.isEmpty() ? "未打卡" : times.get(0);
        String last = times.size() < 2 ? "未打卡" : times.get(times.size() - 1);
        return ok(obj("attendTime", "今日考勤打卡时间: " + first + " ~ " + last));
    }

    private Object realTimePoint(Call call) {
        JsonObject user = call.need();
        JsonObject record = call.in.deepCopy();
        record.addProperty("account", text(user, "account"));
        record.addProperty("time", TIME.format(now()));
        keep("location", record);
        return envelope(true, "上报成功", null);
    }

    private Object certificate(Call call) {
        JsonObject user = call.need();
        Http.Part face = call.request.parts.get("faceImg");
        if (face == null || face.data.length == 0) {
            return fail("请上传人脸照片");
        }
        user.addProperty("faceImg", store(face, "certificate"));
        Http.Part idCard = call.request.parts.get("idCardPhoto");
        if (idCard != null && idCard.data.length > 0) {
            user.addProperty("idCardPhoto", store(idCard, "certificate"));
        }
        for (String key : List.of("idCardNumber", "gender", "nation")) {
            if (!call.text(key).isEmpty()) {
                user.addProperty(key, call.text(key));
            }
        }
        user.addProperty("isVerification", 1);
        keep("certificate", obj("account", text(user, "account"), "type", call.text("type"),
                "faceImg", text(user, "faceImg"), "idCardPhoto", text(user, "idCardPhoto"), "time", TIME.format(now())));
        return envelope(true, "认证成功", null);
    }

    private Object pollingFaceContrast(Call call) {
        JsonObject user = call.need();
        Http.Part face = call.request.parts.get("faceImg");
        boolean matched = face != null && face.data.length > 0 && number(user, "isVerification", 0) == 1;
        return envelope(matched, matched ? "比对成功" : "人脸比对不成功", null);
    }

    private Object faceClockIn(Call call) {
        JsonObject user = call.need();
        boolean face = call.request.parts.values().stream().anyMatch(part -> part.filename != null && part.data.length > 0);
        if (!face || number(user, "isVerification", 0) != 1) {
            return ok(obj("status", false, "attendTime", "", "openTrace", false, "message", "人脸比对不成功"));
        }
        JsonObject result = punch(user, call.in, "face");
        return ok(obj("status", bool(result, "ok"), "attendTime", result.has("attendTime") ? text(result, "attendTime") : "",
                "openTrace", bool(result, "ok") && bool(user, "isF"), "message", text(result, "message")));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ workbench

    private Object information(Call call) {
        JsonObject user = call.need();
        boolean bound = !text(user, "wxAuthMobile").isEmpty();
        return ok(obj("name", text(user, "name"), "orgName", text(user, "orgName"), "positionName", text(user, "positionName"),
                "avatarUrl", text(user, "avatarUrl"), "wxAuthMobile", text(user, "wxAuthMobile"),
                "bindingPhone", bound, "isBindingPhone", bound));
    }

    private Object tasksAndCard(Call call) {
        JsonObject user = call.need();
        JsonArray taskDetails = user.has("tasks") ? user.getAsJsonArray("tasks").deepCopy() : new JsonArray();
        long pending = tasksOf(user).stream().filter(task -> number(task, "state", -1) == 0).count();
        if (pending > 0) {
            taskDetails.add(obj("taskName", "抄表任务", "taskNumber", pending, "taskType", "app", "taskTag", "能耗",
                    "taskUrlDetails", obj("appId", "", "path", "energy")));
        }
        return ok(obj("taskDetails", taskDetails, "cardDetails", user.has("cards") ? user.get("cards") : new JsonArray()));
    }

    private Object radar(Call call) {
        JsonObject figures = call.need().getAsJsonObject("radar");
        List<JsonObject> charts = new ArrayList<>();
        double share = 0;
        for (Map.Entry<String, JsonElement> figure : figures.entrySet()) {
            int maximum = RADAR_MAXIMA.getOrDefault(figure.getKey(), 100);
            double value = figure.getValue().getAsDouble();
            share += Math.min(value / maximum, 1);
            charts.add(obj("columnName", figure.getKey(), "columnValue", value, "maxValue", maximum));
        }
        double composite = charts.isEmpty() ? 0 : Math.round(share / charts.size() * 1000) / 10.0;
        return ok(obj("columnName", "综合评分", "columnValue", composite, "performanceRadarCharts", charts));
    }

    private JsonObject module(int id, boolean often) {
        for (JsonObject module : objects(seed.getAsJsonArray("modules"))) {
            if (number(module, "moduleId", -1) == id) {
                JsonObject row = module.deepCopy();
                row.addProperty("oftenUse", often);
                return row;
            }
        }
        return null;
    }

    private List<Integer> functions(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        if (user != null && user.has("functions")) {
            user.getAsJsonArray("functions").forEach(id -> ids.add(id.getAsInt()));
        }
        return ids;
    }

    private Object queryFunction(Call call) {
        List<JsonObject> apps = new ArrayList<>();
        for (int id : functions(call.need())) {
            apps.add(module(id, true));
        }
        return ok(obj("floorName", "常用应用", "floorId", 0, "moduleManagementApp", apps));
    }

    private Object chooseFunctions(Call call) {
        JsonObject user = call.need();
        JsonArray chosen = new JsonArray();
        for (String id : call.text("moduleIds").split(",")) {
            if (id.isBlank()) {
                continue;
            }
            JsonObject module = id.trim().matches("\\d+") ? module(Integer.parseInt(id.trim()), true) : null;
            if (module == null || floorOf(number(module, "moduleId", -1)) == FLOOR_OF_TABS) {
                return fail("应用不存在：" + id.trim());
            }
            chosen.add(number(module, "moduleId", -1));
        }
        if (chosen.size() > 11) {
            return fail("最多添加11个应用!");
        }
        user.add("functions", chosen);
        keep("function", obj("account", text(user, "account"), "moduleIds", call.text("moduleIds"), "time", TIME.format(now())));
        return envelope(true, "成功", true);
    }

    private int floorOf(int moduleId) {
        for (JsonObject floor : objects(seed.getAsJsonArray("floors"))) {
            for (JsonElement id : floor.getAsJsonArray("modules")) {
                if (id.getAsInt() == moduleId) {
                    return number(floor, "floorId", -1);
                }
            }
        }
        return -1;
    }

    private Object queryService(Call call) {
        List<Integer> often = functions(call.user());
        List<JsonObject> floors = new ArrayList<>();
        for (JsonObject floor : objects(seed.getAsJsonArray("floors"))) {
            List<JsonObject> apps = new ArrayList<>();
            floor.getAsJsonArray("modules").forEach(id -> apps.add(module(id.getAsInt(), often.contains(id.getAsInt()))));
            floors.add(obj("floorName", text(floor, "floorName"), "floorId", number(floor, "floorId", 0), "moduleManagementApp", apps));
        }
        return ok(floors);
    }

    // ------------------------------------------------------------------ energy

    /** Meters and reading tasks from the compact spec: per org, N electricity and M water meters, each with last month's and this month's task. */
    private void generateEnergy() {
        LocalDate monthStart = LocalDate.now().withDayOfMonth(1);
        LocalDateTime seedTime = LocalDate.now().minusDays(1).atStartOfDay();
        String[] electricUses = {"公共照明", "电梯", "水泵房", "地下车库"};
        String[] waterUses = {"绿化", "保洁", "消防"};
        int second = 0;
        long taskId = 1;
        for (JsonObject org : objects(energy.getAsJsonArray("orgs"))) {
            String orgId = text(org, "orgId");
            List<String> accounts = new ArrayList<>();
            org.getAsJsonArray("accounts").forEach(account -> accounts.add(account.getAsString()));
            orgAccounts.put(orgId, accounts);
            int buildings = number(org, "buildings", 1);
            for (String type : List.of("电表", "水表")) {
                boolean electric = "电表".equals(type);
                int count = number(org, electric ? "electricity" : "water", 0);
                for (int i = 1; i <= count; i++) {
                    int building = (i - 1) % buildings + 1;
                    String use = electric ? electricUses[i % 4] : waterUses[i % 3];
                    String meterId = orgId + (electric ? "-E" : "-W") + String.format("%03d", i);
                    String inserted = TIME.format(seedTime.plusSeconds(second++));
                    JsonObject meter = obj("areaId", text(org, "areaId"), "orgId", orgId, "orgName", text(org, "orgName"),
                            "meterId", meterId, "meterNo", (electric ? "DB" : "SB") + orgId.substring(1) + String.format("%03d", i),
                            "meterName", building + "栋" + use + type, "meterType", type, "meterCategory", i == 1 ? "总表" : "分表",
                            "deviceState", i % 7 == 0 ? "0" : "1", "paymentUndertaker", i % 4 == 0 ? "代收代付" : "物业承担",
                            "meterPower", electric && i % 3 == 0 ? "40" : "1", "surfaceBase", "0", "surfaceIsZero", "1",
                            "isInstall", "1", "installDate", "2020-06-01",
                            "installPosition", building + "栋" + (electric ? "地下室配电间" : "水泵房"),
                            "resCode", i % 4 == 0 ? "R" + meterId : "", "model", electric ? "DTSD341" : "LXS-25E",
                            "deviceSurfaceNo", "NO." + meterId, "useClassification", use + (electric ? "用电" : "用水"),
                            "dosageCalculation", "直接计量", "createTime", inserted, "updateTime", inserted, "insertTime", inserted,
                            "deleteFlg", i == count && count > 5 ? "1" : "0");
                    meters.add(meter);

                    String owner = accounts.get(i % accounts.size());
                    double usage = electric ? 120 + 9 * i : 25 + 3 * i;
                    double lastReading = (electric ? 1000 : 300) + 37 * i;
                    JsonObject previous = task(taskId++, meter, owner, monthStart.minusMonths(1), 1, 1, TIME.format(seedTime.plusSeconds(second++)));
                    previous.addProperty("upMeterQuantity", fmt(lastReading - usage));
                    previous.addProperty("meterQuantity", fmt(lastReading));
                    previous.addProperty("phr", fmt(usage));
                    previous.addProperty("taskFulfilTime", TIME.format(monthStart.minusMonths(1).plusDays(24).atTime(10, 0)));
                    previous.addProperty("photoUrl", "/images/reading/" + meterId + "-previous.jpg");
                    tasks.add(previous);

                    int[] states = {0, 0, 1, 2, 0, 3};
                    JsonObject current = task(taskId++, meter, owner, monthStart, states[i % 6], i % 6 == 4 ? 2 : 1,
                            TIME.format(seedTime.plusSeconds(second++)));
                    current.addProperty("upMeterQuantity", fmt(lastReading));
                    current.addProperty("upPhr", fmt(usage));
                    current.addProperty("laskYearQuantity", fmt(lastReading - 12 * usage));
                    current.addProperty("laskYearPhr", fmt(usage * 0.9));
                    if (i % 6 == 1) {
                        current.addProperty("isBack", 1);
                        current.addProperty("returnReasons", "照片不清晰，请重新拍照");
                    }
                    if (states[i % 6] == 1 || states[i % 6] == 3) {
                        current.addProperty("meterQuantity", fmt(lastReading + usage));
                        current.addProperty("phr", fmt(usage));
                        current.addProperty("photoUrl", "/images/reading/" + meterId + "-current.jpg");
                        current.addProperty("taskFulfilTime", TIME.format(seedTime.minusHours(2)));
                    }
                    tasks.add(current);
                    if (i == 1) {
                        JsonObject overdue = task(taskId++, meter, owner, monthStart.minusMonths(3), 0, 1, TIME.format(seedTime.plusSeconds(second++)));
                        overdue.addProperty("upMeterQuantity", fmt(lastReading - 3 * usage));
                        tasks.add(overdue);
                    }
                }
            }
        }
    }

    private JsonObject task(long id, JsonObject meter, String owner, LocalDate month, int state, int syncStatus, String updated) {
        JsonObject reader = users.get(owner);
        return obj("id", id, "meterTaskId", "MT" + month.format(DateTimeFormatter.ofPattern("yyyyMM")) + "-" + text(meter, "meterId"),
                "meterId", text(meter, "meterId"), "meterNo", text(meter, "meterNo"), "meterName", text(meter, "meterName"),
                "meterType", text(meter, "meterType"), "start", DAY.format(month),
                "end", DAY.format(month.plusMonths(1).minusDays(1)), "installPosition", text(meter, "installPosition"),
                "state", state, "syncStatus", syncStatus, "useClassification", text(meter, "useClassification"),
                "paymentUndertaker", text(meter, "paymentUndertaker"), "resCode", text(meter, "resCode"),
                "isReassign", "N", "isBack", 0, "readerAccount", owner, "readerName", reader == null ? owner : text(reader, "name"),
                "createTime", updated, "updateTime", updated);
    }

    private List<JsonObject> metersOf(JsonObject user) {
        String account = text(user, "account");
        return filter(meters, meter -> orgAccounts.getOrDefault(text(meter, "orgId"), List.of()).contains(account));
    }

    private List<JsonObject> tasksOf(JsonObject user) {
        String account = text(user, "account");
        return filter(tasks, task -> account.equals(text(task, "readerAccount")));
    }

    private JsonObject taskById(int id) {
        for (JsonObject task : tasks) {
            if (number(task, "id", -2) == id) {
                return task;
            }
        }
        throw new Refusal("抄表任务不存在");
    }

    private Object orgList(Call call) {
        String account = text(call.need(), "account");
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject org : objects(energy.getAsJsonArray("orgs"))) {
            if (orgAccounts.get(text(org, "orgId")).contains(account)) {
                orgs.add(obj("orgId", text(org, "orgId"), "orgName", text(org, "orgName")));
            }
        }
        return ok(orgs);
    }

    /** Meters after the insert cursor (insertTime, meterId), in cursor order, paged from 1. */
    private Object meterCachePage(Call call) {
        String after = call.text("insertTime");
        String afterId = call.text("meterId");
        List<JsonObject> rows = filter(metersOf(call.need()), meter -> after.isEmpty()
                || (text(meter, "insertTime") + "|" + text(meter, "meterId")).compareTo(after + "|" + afterId) > 0);
        rows.sort(Comparator.comparing((JsonObject meter) -> text(meter, "insertTime")).thenComparing(meter -> text(meter, "meterId")));
        return cachePage(call, rows);
    }

    /** Tasks after the update cursor (updateTime, task id sent as meterTaskId), in cursor order, paged from 1. */
    private Object taskCachePage(Call call) {
        String after = call.text("updateTime");
        long afterId = call.text("meterTaskId").matches("\\d+") ? Long.parseLong(call.text("meterTaskId")) : -1;
        List<JsonObject> rows = filter(tasksOf(call.need()), task -> {
            int order = text(task, "updateTime").compareTo(after);
            return after.isEmpty() || order > 0 || order == 0 && task.get("id").getAsLong() > afterId;
        });
        rows.sort(Comparator.comparing((JsonObject task) -> text(task, "updateTime")).thenComparing(task -> task.get("id").getAsLong()));
        return cachePage(call, rows);
    }

    private Object cachePage(Call call, List<JsonObject> rows) {
        int index = call.number("pageIndex", 1);
        int size = call.number("pageSize", 500);
        return ok(obj("current", index, "size", size, "total", rows.size(), "records", page(rows, index, size, 1)));
    }

    private Object finishedTasks(Call call) {
        String search = call.text("param");
        String start = call.text("start");
        String end = call.text("end");
        List<JsonObject> rows = filter(tasksOf(call.need()), task -> number(task, "state", -1) == 1
                && (search.isEmpty() || text(task, "meterName").contains(search) || text(task, "meterNo").contains(search)
                || text(task, "installPosition").contains(search))
                && (start.isEmpty() || text(task, "start").compareTo(start) >= 0)
                && (end.isEmpty() || text(task, "start").compareTo(end) <= 0));
        rows.sort(Comparator.comparing((JsonObject task) -> text(task, "taskFulfilTime")).reversed());
        int index = call.number("pageIndex", 1);
        int size = call.number("pageSize", 10);
        return ok(obj("current", index, "size", size, "total", rows.size(), "records", page(rows, index, size, 1)));
    }

    /** A meter's finished readings, newest first, paged from 0. */
    private Object readingRecords(Call call) {
        String meterId = call.text("meterId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : filter(tasks, task -> meterId.equals(text(task, "meterId")) && number(task, "state", -1) == 1)) {
            rows.add(obj("meterQuantity", text(task, "meterQuantity"), "photoUrl", text(task, "photoUrl"),
                    "readerName", text(task, "readerName"), "taskFulfilTime", text(task, "taskFulfilTime")));
        }
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "taskFulfilTime")).reversed());
        return ok(obj("totalCount", rows.size(), "result", page(rows, call.number("pageIndex", 0), call.number("pageSize", 10), 0)));
    }

    private Object energyDetail(Call call) {
        for (JsonObject meter : meters) {
            if (text(meter, "meterId").equals(call.text("meterId"))) {
                JsonObject detail = meter.deepCopy();
                detail.addProperty("id", text(meter, "meterId"));
                detail.addProperty("brandModel", text(meter, "model"));
                detail.addProperty("ImgUrl", "/images/meter/" + text(meter, "meterId") + ".png");
                for (JsonObject main : meters) {
                    if (!"总表".equals(text(meter, "meterCategory")) && "总表".equals(text(main, "meterCategory"))
                            && text(main, "orgId").equals(text(meter, "orgId")) && text(main, "meterType").equals(text(meter, "meterType"))) {
                        detail.addProperty("superiorMeterNo", text(main, "meterNo"));
                        detail.addProperty("superiorMeterName", text(main, "meterName"));
                    }
                }
                return ok(detail);
            }
        }
        return fail("仪表不存在");
    }

    /** Applies one reading to its task and answers in the CheckMeterResponse shape. */
    private JsonObject applyReading(JsonObject reader, JsonObject item) {
        JsonObject task;
        try {
            task = taskById(number(item, "id", -1));
        } catch (Refusal refusal) {
            return reading(false, 500, refusal.getMessage(), null);
        }
        if (!text(reader, "account").equals(text(task, "readerAccount"))) {
            return reading(false, 403, "无权处理该任务", null);
        }
        int state = number(task, "state", -1);
        if (state == 1) {
            return reading(false, 201, "该任务已抄表", task);
        }
        if (state == 2) {
            return reading(false, 500, "任务已关闭", task);
        }
        LocalDate lastDay = LocalDate.parse(text(task, "end")).plusDays(number(energy, "overDuration", 30));
        if (LocalDate.now().isAfter(lastDay)) {
            return reading(false, 500, "任务已超时，禁止提交", task);
        }
        if (Double.isNaN(decimal(item, "meterQuantity"))) {
            return reading(false, 500, "抄表数不能为空", task);
        }
        if (text(item, "photoUrl").isEmpty()) {
            return reading(false, 500, "拍照不能为空", task);
        }
        for (String key : READING) {
            if (item.has(key) && !item.get(key).isJsonNull()) {
                task.add(key, item.get(key).deepCopy());
            }
        }
        task.addProperty("state", 1);
        task.addProperty("syncStatus", 1);
        task.addProperty("isBack", 0);
        task.addProperty("readerName", text(reader, "name"));
        task.addProperty("taskFulfilTime", TIME.format(now()));
        task.addProperty("updateTime", stamp());
        JsonObject record = item.deepCopy();
        record.addProperty("account", text(reader, "account"));
        record.addProperty("time", text(task, "taskFulfilTime"));
        keep("reading", record);
        return reading(true, 200, "提交成功", task);
    }

    private JsonObject reading(boolean success, int resultCode, String message, JsonObject task) {
        return obj("isSuccess", success, "msg", message, "resultCode", resultCode, "data", task == null ? null : task.deepCopy());
    }

    private Object submitBatch(Call call) {
        if (!call.params.isJsonArray() || call.params.getAsJsonArray().size() == 0) {
            return ok(reading(false, 500, "当前没有数据需要提交", null));
        }
        List<String> failures = new ArrayList<>();
        for (JsonObject item : objects(call.params.getAsJsonArray())) {
            JsonObject reader = users.get(lower(text(item, "readerAccount")));
            JsonObject result = reader == null ? reading(false, 500, "用户不存在", null) : applyReading(reader, item);
            if (!bool(result, "isSuccess")) {
                failures.add(text(item, "id") + ":" + text(result, "msg"));
            }
        }
        return ok(failures.isEmpty() ? reading(true, 200, "提交成功", null)
                : reading(false, 500, "以下任务提交失败：" + String.join("；", failures), null));
    }

    private Object upload(Call call, String partName, String folder, boolean pathOnly) {
        Http.Part part = partName != null ? call.request.parts.get(partName)
                : call.request.parts.values().stream().filter(candidate -> candidate.filename != null).findFirst().orElse(null);
        if (part == null || part.data.length == 0) {
            return fail("文件不能为空");
        }
        String path = store(part, folder);
        return ok(pathOnly ? path : obj("path", path, "originalFileName", part.filename));
    }

    /** Keeps an uploaded file under a path that GET then serves from any host. */
    private String store(Http.Part part, String folder) {
        String name = part.filename == null ? "" : part.filename;
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String path = "/upload/" + folder + "/" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/"
                + UUID.randomUUID().toString().replace("-", "") + extension;
        files.put(path, part.data);
        keep("upload", obj("path", path, "originalFileName", name, "size", part.data.length, "time", TIME.format(now())));
        return path;
    }

    // ------------------------------------------------------------------ news and courses

    private Object news(Call call) {
        String type = call.text("type");
        List<JsonObject> rows = filter(news, row -> type.isEmpty() || type.equals(text(row, "newsCategoryId"))
                || type.equals(text(row, "newsCategoryName")));
        JsonObject reply = ok(page(rows, call.number("pageNo", 1), call.number("pageSize", 10), 1));
        reply.addProperty("total", rows.size());
        return reply;
    }

    private Object courses(Call call) {
        call.need();
        List<JsonObject> rows = objects(seed.getAsJsonArray("courses"));
        JsonObject reply = ok(rows.subList(0, Math.min(rows.size(), Math.max(0, call.number("size", rows.size())))));
        reply.addProperty("total", rows.size());
        return reply;
    }

    // ------------------------------------------------------------------ kept data, envelopes, helpers

    List<JsonObject> received(String kind) {
        List<JsonObject> kept = received.get(kind);
        if (kept == null) {
            return List.of();
        }
        synchronized (kept) {
            return new ArrayList<>(kept);
        }
    }

    private void keep(String kind, JsonObject record) {
        received.computeIfAbsent(kind, key -> Collections.synchronizedList(new ArrayList<>())).add(record);
    }

    /** The reply envelope the app's response classes read: code "1" and state true on success, msg/message, data. */
    private JsonObject envelope(boolean success, String message, Object data) {
        return obj("code", success ? "1" : "0", "state", success, "isState", success, "success", success,
                "msg", message, "message", message, "data", data);
    }

    private JsonObject ok(Object data) {
        return envelope(true, "操作成功", data);
    }

    private JsonObject fail(String message) {
        return envelope(false, message, null);
    }

    private JsonElement decrypt(String appParams) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(appParams.trim());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            int block = ((RSAKey) privateKey).getModulus().bitLength() / 8;
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                plain.writeBytes(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return JsonParser.parseString(plain.toString(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Refusal("appParams 无法解密（未用本服务的公钥加密）");
        }
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("account", text(user, "account"));
        profile.addProperty("adAccount", text(user, "account"));
        for (String key : PROFILE) {
            if (user.has(key)) {
                profile.add(key, user.get(key).deepCopy());
            }
        }
        return profile;
    }

    private String stamp() {
        LocalDateTime now = now();
        if (lastStamp != null && !now.isAfter(lastStamp)) {
            now = lastStamp.plusSeconds(1);
        }
        lastStamp = now;
        return TIME.format(now);
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    private static JsonArray page(List<JsonObject> rows, int index, int size, int base) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, index - base) * Math.max(size, 0);
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i).deepCopy());
        }
        return page;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        return rows.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        }
        return object;
    }

    private JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        return value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int number(JsonObject object, String key, int fallback) {
        double value = decimal(object, key);
        return Double.isNaN(value) ? fallback : (int) value;
    }

    private static double decimal(JsonObject object, String key) {
        try {
            return Double.parseDouble(text(object, key).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static boolean bool(JsonObject object, String key) {
        return "true".equalsIgnoreCase(text(object, key)) || "1".equals(text(object, key));
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }
}
