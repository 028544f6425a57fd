/*
 * Small working replacement of the school's backend, which can't be had here. It is an HTTP
 * server on 127.0.0.1, at the port of the addresses that server.properties gives the app, keeping
 * its data in memory: it starts from backend-data.json and answers every endpoint the app calls
 * from what it holds and is sent, in the server's answer form
 * {"success": "true"|"false", "msg": ..., "total": ..., "attributes": {...}}.
 * Log in checks the account and password it holds and opens a session (cookie JSESSIONID) that the
 * mobile endpoints take the student from; the message and feedback servers take the user as a
 * parameter. A validation code is printed here instead of sent as a text message.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenmevan.CommonConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class SchoolBackend {

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    private SchoolBackend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts a backend with fresh data from backend-data.json. */
    public static SchoolBackend start() throws IOException {
        URI base = URI.create(CommonConfig.getServerBaseUrl());
        JsonObject data;
        try (InputStream in = SchoolBackend.class.getClassLoader().getResourceAsStream("backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        final SchoolBackend backend = new SchoolBackend(server, data);
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The validation code last printed for a phone, as the phone would have received it. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    public JsonObject getData() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("school backend replacement on " + CommonConfig.getServerBaseUrl());
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
        String session = session(exchange);
        JsonObject account = session == null ? null : find("accounts", "id", sessions.get(session));
        JsonObject answer;
        if ("loginAjax".equals(name)) {
            answer = login(exchange, params);
        } else if (path.startsWith("/mobile/") && account == null) {
            answer = fail("请先登录");
        } else {
            answer = answer(name, params, account);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject login(HttpExchange exchange, Map<String, String> params) {
        JsonObject account = find("accounts", "phone", params.get("username"));
        if (account == null || str(account, "password").isEmpty()
                || !str(account, "password").equals(params.get("password"))) {
            return fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(account, "id"));
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        account.addProperty("device_id", params.get("device_id"));
        JsonObject attributes = new JsonObject();
        attributes.add("account", account);
        return ok(attributes, null);
    }

    private JsonObject answer(String name, Map<String, String> p, JsonObject me) {
        String myId = me == null ? null : str(me, "id");
        JsonObject a = new JsonObject();
        switch (name) {
            // accounts
            case "sendValideCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                // Where the real server texts the code to the phone, this one keeps only the
                // latest code for each phone, replacing any earlier one. codeSentTo hands it to
                // tests, code() checks it, and the line below prints it.
                codes.put(p.get("phonenumber"), code);
                System.out.println("validation code for " + p.get("phonenumber") + ": " + code);
                return ok(a, null);
            }
            case "checkValideCode":
                return codeMatches(p) ? ok(a, null) : fail("验证码错误");
            case "resetPwd": {
                JsonObject account = find("accounts", "phone", p.get("username"));
                if (account == null || !code(p.get("username"), p.get("validecode"))) {
                    return fail("验证码错误");
                }
                account.addProperty("password", p.get("password"));
                codes.remove(p.get("username"));
                return ok(a, null);
            }
            case "bindPhoneAndPwd": {
                JsonObject account = find("accounts", "studentid", p.get("account"));
                if (account == null || !str(account, "phone").isEmpty()) {
                    return fail("账号不存在或已激活");
                }
                if (!code(p.get("phonenumber"), p.get("validecode"))) {
                    return fail("验证码错误");
                }
                account.addProperty("phone", p.get("phonenumber"));
                account.addProperty("password", p.get("password"));
                codes.remove(p.get("phonenumber"));
                return ok(a, null);
            }
            // home
            case "getStudentNewPublish":
                a.add("newpublishes", data.get("publishes"));
                return ok(a, null);
            case "queryBannerList":
                return ok(data.getAsJsonObject("banners"), null);
            // previews
            case "getOneStudentAllSubjects":
                a.add("subjects", data.get("subjects"));
                return ok(a, null);
            case "getOneStudentPreviews": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("previews")) {
                    JsonObject preview = e.getAsJsonObject();
                    if (blankOr(p.get("baseCourseId"), str(preview, "baseCourseId")) && blankOr(p.get("state"), str(preview, "state"))) {
                        rows.add(preview);
                    }
                }
                a.add("previews", page(rows, p));
                return ok(a, rows.size());
            }
            case "getPreviewResourcesAndMicroCourse": {
                JsonObject preview = find("previews", "id", p.get("previewId"));
                if (preview == null) {
                    return fail("预习不存在");
                }
                a.add("resources", preview.get("resources"));
                a.add("microCourseSection", preview.get("microCourseSection"));
                return ok(a, null);
            }
            case "getOneStudentProblems": {
                JsonArray rows = where("problems", "previewId", p.get("previewId"));
                a.add("problems", page(rows, p));
                a.addProperty("studentNum", String.valueOf(data.getAsJsonArray("accounts").size()));
                return ok(a, rows.size());
            }
            case "addProblem": {
                if (find("previews", "id", p.get("previewId")) == null) {
                    return fail("预习不存在");
                }
                JsonObject problem = new JsonObject();
                problem.addProperty("id", "p" + (nextId++));
                problem.addProperty("previewId", p.get("previewId"));
                problem.addProperty("accountId", myId);
                problem.addProperty("textContent", p.getOrDefault("textContent", ""));
                problem.addProperty("pictureUrl", p.getOrDefault("pictureUrl", ""));
                data.getAsJsonArray("problems").add(problem);
                return ok(a, null);
            }
            case "updateProblem": {
                JsonObject problem = find("problems", "id", p.get("problemId"));
                if (problem == null) {
                    return fail("问题不存在");
                }
                problem.addProperty("textContent", p.getOrDefault("textContent", ""));
                problem.addProperty("pictureUrl", p.getOrDefault("pictureUrl", ""));
                return ok(a, null);
            }
            case "removeProblem": {
                JsonObject problem = find("problems", "id", p.get("problemId"));
                if (problem == null) {
                    return fail("问题不存在");
                }
                data.getAsJsonArray("problems").remove(problem);
                return ok(a, null);
            }
            case "addOneStudentPreviewDuration": {
                JsonObject duration = new JsonObject();
                duration.addProperty("previewId", p.get("previewId"));
                duration.addProperty("accountId", myId);
                duration.addProperty("previewDuration", Long.parseLong(p.get("previewDuration")));
                data.getAsJsonArray("durations").add(duration);
                return ok(a, null);
            }
            // grades and analyses
            case "queryOneCourseRealQuestions": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("examQuestions")) {
                    JsonObject q = e.getAsJsonObject();
                    if (str(q, "exam_id").equals(p.get("exam_id")) && str(q, "courseid").equals(p.get("courseid"))) {
                        rows.add(q);
                    }
                }
                a.add("questions", page(rows, p));
                return ok(a, rows.size());
            }
            case "getQuestionsByAssignmentId": {
                JsonArray rows = where("workQuestions", "assignment_id", p.get("assignment_id"));
                a.add("questions", page(rows, p));
                return ok(a, rows.size());
            }
            case "showErrorPracticeResult": {
                JsonArray rows = where("workQuestions", "question_error_group_id", p.get("question_error_group_id"));
                a.add("questions", page(rows, p));
                return ok(a, rows.size());
            }
            case "getInviteesInfo": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("persons")) {
                    JsonObject person = e.getAsJsonObject();
                    if (str(person, "subject_id").equals(p.get("subject_id")) && str(person, "name").contains(p.getOrDefault("name", ""))) {
                        rows.add(person);
                    }
                }
                a.add("persons", page(rows, p));
                return ok(a, rows.size());
            }
            case "saveInviteeInfo": {
                if (find("persons", "id", p.get("invitee_id")) == null) {
                    return fail("被邀请人不存在");
                }
                JsonObject invitation = new Gson().toJsonTree(p).getAsJsonObject();
                invitation.addProperty("inviter_name", str(me, "name"));
                data.getAsJsonArray("invitations").add(invitation);
                return ok(a, null);
            }
            case "saveMyResolution": {
                JsonObject question = new JsonObject();
                question.addProperty("id", p.get("question_id"));
                JsonObject known = find("examQuestions", "id", p.get("question_id"));
                question.addProperty("trunkName", known == null ? "" : str(known, "trunkName"));
                JsonObject analysis = new JsonObject();
                analysis.addProperty("id", "a" + (nextId++));
                analysis.add("question", question);
                analysis.addProperty("accountId", myId);
                analysis.addProperty("content", p.get("content"));
                analysis.addProperty("anlyticTime", java.time.LocalDate.now().toString());
                data.getAsJsonArray("analyses").add(analysis);
                return ok(a, null);
            }
            case "queryAtme": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("invitations")) {
                    JsonObject invitation = e.getAsJsonObject();
                    if (myId.equals(str(find("persons", "id", str(invitation, "invitee_id")), "accountId"))) {
                        JsonObject question = new JsonObject();
                        question.addProperty("id", str(invitation, "question_id"));
                        question.addProperty("trunkName", str(find("examQuestions", "id", str(invitation, "question_id")), "trunkName"));
                        question.addProperty("fromName", str(invitation, "inviter_name"));
                        rows.add(question);
                    }
                }
                a.add("questions", rows);
                return ok(a, rows.size());
            }
            case "queryRealQuestion":
                a.add("exams", data.get("exams"));
                return ok(a, data.getAsJsonArray("exams").size());
            // personal centre
            case "getMyInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("accountId", myId);
                info.addProperty("accountName", str(me, "name"));
                info.addProperty("schoolName", str(me.getAsJsonObject("organization"), "name"));
                info.addProperty("className", str(me, "className"));
                info.addProperty("analysisTotal", String.valueOf(where("analyses", "accountId", myId).size()));
                info.addProperty("gainAgreeTotal", str(me, "gainAgreeTotal"));
                a.add("myInfo", info);
                return ok(a, null);
            }
            case "getCollections": {
                JsonArray rows = where("collections", "accountId", myId);
                a.add("collections", page(rows, p));
                return ok(a, rows.size());
            }
            case "getAnalysises2": {
                JsonArray rows = where("analyses", "accountId", myId);
                JsonObject answer = ok(a, rows.size());
                answer.add("rows", page(rows, p));
                return answer;
            }
            case "queryMessageList": {
                JsonArray rows = where("messages", "userid", p.get("userid"));
                JsonObject answer = ok(a, rows.size());
                answer.add("rows", page(rows, p));
                for (JsonElement e : rows) {
                    e.getAsJsonObject().addProperty("isRead", "1");
                }
                return answer;
            }
            case "queryMessageCount": {
                int unread = 0;
                for (JsonElement e : where("messages", "userid", p.get("userid"))) {
                    unread += "0".equals(str(e.getAsJsonObject(), "isRead")) ? 1 : 0;
                }
                return ok(a, unread);
            }
            case "submitAdvice": {
                if (p.getOrDefault("content", "").isEmpty()) {
                    return fail("反馈内容不能为空");
                }
                data.getAsJsonArray("feedbacks").add(new Gson().toJsonTree(p));
                return ok(a, null);
            }
            default:
                return null;
        }
    }

    private boolean codeMatches(Map<String, String> p) {
        return code(p.get("phonenumber"), p.get("validecode"));
    }

    private boolean code(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private static boolean blankOr(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray where(String list, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static JsonArray page(JsonArray rows, Map<String, String> p) {
        int number = Integer.parseInt(p.getOrDefault("pageNumber", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(Math.max(rows.size(), 1))));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonObject attributes, Integer total) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        answer.addProperty("msg", "操作成功");
        answer.addProperty("total", String.valueOf(total == null ? 0 : total));
        answer.add("attributes", attributes);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "false");
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && "JSESSIONID".equals(pair[0])) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
