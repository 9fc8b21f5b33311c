/*
 * Stand-in for the assessment server that the app reaches at API.URL_HOST (the real server can't be
 * had here). A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver and Gson) that
 * answers every address in API from the data file /stubserver/data.json, in the
 * {"code":..,"msg":..,"data":..} shape that JsonConvert reads, filtering, paging and counting by the
 * request's parameters. Run: java stubserver.AssessmentServer [port]; the app then runs with
 * -Dassessment.server=<the printed address>.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class AssessmentServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String url;
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();          // token -> F_UserId
    private final Map<String, byte[]> files = new HashMap<>();           // stored file id -> bytes
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();

    /** A logical failure: answered as {"code":code,"msg":msg} with HTTP status 200. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private AssessmentServer(HttpServer server) throws IOException {
        this.server = server;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
        this.data = loadData(url);
        // The signature image of the records that data.json has as already signed.
        files.put("presign", png(160, 60, 0x1f3a93));
    }

    public static AssessmentServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final AssessmentServer s = new AssessmentServer(http);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops every login, as a restart of the server does: requests then answer 401. */
    public synchronized void forgetLogins() {
        tokens.clear();
    }

    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    public static void main(String[] args) throws IOException {
        AssessmentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }

    // data.json writes years relative to today: "{Y}" is the current year and "{Y-n}" n years
    // before; "{URL}" is this server's address. Both are replaced in the text before parsing.
    private static JsonObject loadData(String url) throws IOException {
        String text;
        try (InputStream in = AssessmentServer.class.getResourceAsStream("/stubserver/data.json")) {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Matcher m = Pattern.compile("\\{Y(-(\\d+))?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int back = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            m.appendReplacement(sb, String.valueOf(year - back));
        }
        m.appendTail(sb);
        return JsonParser.parseString(sb.toString().replace("{URL}", url)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- request handling

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), p);
            byte[] file = readBody(ex, p);
            lastParams.put(path, p);
            if (path.equals("/User/HeadImg")) {
                headImg(ex, p);
            } else if (path.equals("/Annexes/Download")) {
                download(ex, p);
            } else if (path.equals("/User/LoginAPP")) {
                sendJson(ex, 200, "登录成功", GSON.toJsonTree(login(p)));
            } else {
                String userId = tokens.get(ex.getRequestHeaders().getFirst("token"));
                if (userId == null) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                sendJson(ex, 200, "成功", dispatch(path, p, file, user(userId)));
            }
        } catch (Fail f) {
            sendJson(ex, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, "服务器错误: " + e, null);
        } finally {
            ex.close();
        }
    }

    private JsonElement dispatch(String path, Map<String, String> p, byte[] file, JsonObject user) {
        switch (path) {
            case "/KR_Code/KH/GetYear":
                return years();
            case "/KR_Code/KH/GetAllCompany":
                return array(rows("companies"));
            case "/KR_Code/KH/GetUserInCompany":
                return members(p);
            case "/DataItem/Details":
                return array(where(rows("dataValues"), "code", p.get("code")));
            case "/DataSource/DataTable":
                return dataSource(p);
            case "/Annexes/Upload":
                return upload(file);
            case "/KR_Code/KH/GetYJZSGRJBXX":
                return personalInfo(p);
            case "/KR_Code/KH/GetYJZSLDGNDATA":
                return personalCheck(p);
            case "/KR_Code/KH/GetGBTHJLData":
                return personalFive(p);
            case "/KR_Code/KH/GetYJZSZBZDRW":
                return array(where(where(where(rows("personalTasks"), "userid", p.get("userid")),
                        "year", p.get("year")), "type", p.get("type")));
            case "/KR_Code/KH/GetGZLLdqktjbAD":
                return lightAnalyse(p);
            case "/KR_Code/KH/GetZBLDTJData":
                return lightCheck(p);
            case "/KR_Code/KH/GetPskhPmAD":
                return ranking(p);
            case "/KR_Code/KH/GetSCLYCX":
                return cadreSkilled(p);
            case "/KR_Code/KH/GetGBTHPXHZData":
                return sortList(p);
            case "/KR_Code/KH/GetGBTHJLLDTData":
                return fiveAnalyse(p);
            case "/KR_Code/KH/GetJcgTjBICCGC":
                return taskAnalyse(p);
            case "/KR_Code/KH/GetPSKHLDDataAD":
                return array(where(where(where(where(rows("examineSigns"), "F_ZRDW", p.get("dw")),
                        "F_JD", p.get("jd")), "F_Year", p.get("year")), "type", p.get("type")));
            case "/KR_Code/KH/SetPSKHLDQP":
                return sign(p, user);
            case "/KR_Code/KH/GetJcgJDTjBD":
                return monthRange(p);
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- login, files, images

    private String login(Map<String, String> p) {
        for (JsonObject u : rows("users")) {
            if (s(u, "F_Account").equals(p.get("username")) && s(u, "F_Password").equals(p.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, s(u, "F_UserId"));
                return token;
            }
        }
        throw new Fail(400, "用户名或密码错误");
    }

    private JsonElement upload(byte[] file) {
        if (file == null) {
            throw new Fail(400, "没有收到文件");
        }
        String id = UUID.randomUUID().toString();
        files.put(id, file);
        return GSON.toJsonTree(url + "/Annexes/Download?id=" + id);
    }

    private void download(HttpExchange ex, Map<String, String> p) throws IOException {
        byte[] file = files.get(p.get("id"));
        if (file == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            boolean isPng = file.length > 4 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
            send(ex, 200, isPng ? "image/png" : "image/jpeg", file);
        }
    }

    /** id = "userhead_" + the user's account (or user id): a small square in a colour of that user's own. */
    private void headImg(HttpExchange ex, Map<String, String> p) throws IOException {
        String who = p.containsKey("id") ? p.get("id").replaceFirst("^userhead_", "") : "";
        for (JsonObject u : rows("users")) {
            if (who.equals(s(u, "F_Account")) || who.equals(s(u, "F_UserId"))) {
                send(ex, 200, "image/png", png(64, 64, who.hashCode() & 0xffffff));
                return;
            }
        }
        send(ex, 404, "text/plain", "no such user".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- dictionaries

    private JsonElement years() {
        JsonArray out = new JsonArray();
        for (JsonElement y : data.getAsJsonArray("years")) {
            JsonObject o = new JsonObject();
            o.addProperty("F_ID", y.getAsString());
            o.addProperty("F_Year", y.getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonElement members(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject u : where(rows("users"), "F_CompanyId", p.get("companyid"))) {
            JsonObject o = u.deepCopy();
            o.remove("F_Password");
            out.add(o);
        }
        return out;
    }

    private JsonElement dataSource(Map<String, String> p) {
        String code = p.get("code");
        if ("sclydic".equals(code)) {
            return array(rows("skills"));
        }
        JsonArray out = new JsonArray();
        if ("usersource".equals(code)) {
            for (JsonObject u : rows("users")) {
                JsonObject o = new JsonObject();
                o.addProperty("f_userid", s(u, "F_UserId"));
                o.addProperty("f_account", s(u, "F_Account"));
                o.addProperty("f_realname", s(u, "F_RealName"));
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- light check, analysis, signing

    /** Light-check records of the year, month/quarter and type asked for. */
    private List<JsonObject> lightRecords(Map<String, String> p) {
        return where(where(where(rows("lightChecks"), "F_Year", p.get("year")), "F_JD", p.get("jd")),
                "type", p.get("type"));
    }

    private JsonElement lightCheck(Map<String, String> p) {
        List<JsonObject> list = where(where(where(lightRecords(p), "F_ZRDW", p.get("dw")),
                "F_LDJB", p.get("ldjb")), "F_IsReal", p.get("ldlx"));
        String fzr = p.get("fzr");
        String zbrw = p.get("zbrw");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list) {
            String people = realName(s(r, "FGXLD")) + realName(s(r, "ZYFZR")) + realName(s(r, "FGFZR")) + realName(s(r, "KSFZR"));
            String task = s(r, "F_YJZB") + s(r, "F_EJZB") + s(r, "F_SJZB") + s(r, "F_RW");
            if ((isEmpty(fzr) || people.contains(fzr)) && (isEmpty(zbrw) || task.contains(zbrw))) {
                JsonObject o = r.deepCopy();
                o.addProperty("rownumber", out.size() + 1);
                o.addProperty("PJLX", itemName("zd_isReal", s(r, "F_IsReal")));
                out.add(o);
            }
        }
        if (!isEmpty(p.get("pageSize"))) {
            int size = Integer.parseInt(p.get("pageSize"));
            int num = isEmpty(p.get("pageNum")) ? 1 : Integer.parseInt(p.get("pageNum"));
            int from = Math.min((num - 1) * size, out.size());
            out = out.subList(from, Math.min(from + size, out.size()));
        }
        return array(out);
    }

    /** list1 known-rank (F_IsReal 1), list2 unknown-rank (0) records: red, yellow, green counts; empty when none. */
    private JsonElement lightAnalyse(Map<String, String> p) {
        List<JsonObject> list = lightRecords(p);
        JsonObject out = new JsonObject();
        out.add("list1", lightCounts(where(list, "F_IsReal", "1")));
        out.add("list2", lightCounts(where(list, "F_IsReal", "0")));
        return out;
    }

    private JsonArray lightCounts(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        if (list.isEmpty()) {
            return out;
        }
        for (String level : new String[]{"1", "2", "3"}) {
            JsonObject o = new JsonObject();
            o.addProperty("F_LDJB", level);
            o.addProperty("sl", where(list, "F_LDJB", level).size());
            o.add("fs", data.getAsJsonObject("lightWeights").get(level));
            out.add(o);
        }
        return out;
    }

    /** type 0..2: an examine-sign record of that type; 3..5: a light-check record of type - 3. */
    private JsonElement sign(Map<String, String> p, JsonObject user) {
        int type = Integer.parseInt(p.get("type"));
        String table = type < 3 ? "examineSigns" : "lightChecks";
        List<JsonObject> found = where(where(rows(table), "F_ID", p.get("id")), "type", String.valueOf(type % 3));
        if (found.isEmpty()) {
            throw new Fail(400, "找不到要签批的记录");
        }
        JsonObject r = found.get(0);
        r.addProperty("F_QPTP", p.get("qptp"));
        r.addProperty("F_QP", "1");
        r.addProperty("F_QPR", s(user, "F_RealName"));
        r.addProperty("F_QPSJ", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return GSON.toJsonTree(s(r, "F_ID"));
    }

    // ---------------------------------------------------------------- rankings and lists

    private JsonElement ranking(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : where(where(where(rows("rankings"), "companyid", p.get("company")), "f_jd", p.get("jd")),
                "type", p.get("type"))) {
            JsonObject o = r.deepCopy();
            JsonObject u = user(s(r, "userid"));
            o.addProperty("username", s(u, "F_RealName"));
            o.addProperty("departmentname", department(u));
            list.add(o);
        }
        Collections.sort(list, (a, b) -> Double.compare(b.get("f_zdf").getAsDouble(), a.get("f_zdf").getAsDouble()));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("rownumber", i + 1);
        }
        JsonObject out = new JsonObject();
        out.add("list", array(list));
        out.addProperty("pjh", String.valueOf(where(list, "pjjb", "好").size()));
        return out;
    }

    private JsonElement cadreSkilled(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows("cadreSkills")) {
            JsonObject o = withUser(r);
            o.addProperty("bpcr", s(o, "F_RealName"));
            o.addProperty("dw", companyName(s(o, "F_CompanyId")));
            for (JsonObject skill : where(rows("skills"), "f_id", s(r, "f_scly"))) {
                o.addProperty("scly", s(skill, "f_name"));
            }
            list.add(o);
        }
        return array(where(where(where(list, "f_jd", p.get("jd")), "F_CompanyId", p.get("dw")), "f_scly", p.get("scly")));
    }

    private JsonElement sortList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : where(rows("sorts"), "jd", p.get("jd"))) {
            JsonObject o = withUser(r);
            o.addProperty("dw", s(o, "F_CompanyId"));
            o.addProperty("f_bpcr", s(r, "userid"));
            o.addProperty("f_realname", s(o, "F_RealName"));
            o.addProperty("f_fullname", companyName(s(o, "F_CompanyId")));
            list.add(o);
        }
        list = where(list, "dw", p.get("dw"));
        Collections.sort(list, (a, b) -> Integer.compare(Integer.parseInt(s(a, "px")), Integer.parseInt(s(b, "px"))));
        return array(list);
    }

    /** Ranked by score (df), best first; px is the place. */
    private JsonElement monthRange(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : where(rows("monthRanges"), "jd", p.get("jd"))) {
            JsonObject o = withUser(r);
            o.addProperty("dw", companyName(s(o, "F_CompanyId")));
            o.addProperty("bm", department(o));
            o.addProperty("bpcr", s(o, "F_RealName"));
            list.add(o);
        }
        list = where(list, "F_CompanyId", p.get("dw"));
        Collections.sort(list, (a, b) -> Double.compare(Double.parseDouble(s(b, "df")), Double.parseDouble(s(a, "df"))));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("px", String.valueOf(i + 1));
        }
        return array(list);
    }

    private JsonElement fiveAnalyse(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : where(where(rows("fiveAnalyses"), "jd", p.get("jd")), "userid", p.get("userid"))) {
            JsonObject o = r.deepCopy();
            o.addProperty("bpcr", s(r, "userid"));
            o.addProperty("f_realname", realName(s(r, "userid")));
            list.add(o);
        }
        return array(list);
    }

    /** Per picked company (comma-separated ids) with tasks in [Kssj, Jssj]: count, score, done count, done score per kind. */
    private JsonElement taskAnalyse(Map<String, String> p) {
        List<String> ids = new ArrayList<>();
        if (isEmpty(p.get("company"))) {
            for (JsonObject c : rows("companies")) {
                ids.add(s(c, "F_CompanyId"));
            }
        } else {
            ids.addAll(Arrays.asList(p.get("company").split(",")));
        }
        String from = p.get("Kssj");
        String to = p.get("Jssj");
        JsonArray out = new JsonArray();
        for (String id : ids) {
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject t : where(rows("tasks"), "companyid", id.trim())) {
                String time = s(t, "sj");
                if ((isEmpty(from) || time.compareTo(from) >= 0) && (isEmpty(to) || time.compareTo(to) <= 0)) {
                    tasks.add(t);
                }
            }
            if (tasks.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id.trim());
            o.addProperty("companyid", id.trim());
            o.addProperty("companyname", companyName(id.trim()));
            for (String kind : new String[]{"zdl", "zxl", "zzl"}) {
                List<JsonObject> all = where(tasks, "lb", kind);
                List<JsonObject> done = where(all, "wc", "1");
                o.addProperty(kind + "sl", String.valueOf(all.size()));
                o.addProperty(kind + "fz", num(sum(all, "fz")));
                o.addProperty(kind + "wcsl", String.valueOf(done.size()));
                o.addProperty(kind + "wcfz", num(sum(done, "fz")));
            }
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- personal info

    private JsonElement personalInfo(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject r : where(where(rows("personalInfos"), "userid", p.get("userid")), "year", p.get("year"))) {
            JsonObject o = r.deepCopy();
            JsonObject u = user(s(r, "userid"));
            o.addProperty("realname", s(u, "F_RealName"));
            o.addProperty("xb", u != null && u.get("F_Gender").getAsInt() == 1 ? "男" : "女");
            o.addProperty("dwid", s(u, "F_CompanyId"));
            o.addProperty("dwmc", companyName(s(u, "F_CompanyId")));
            o.addProperty("bmid", s(u, "F_DepartmentId"));
            o.addProperty("bmmc", department(u));
            o.addProperty("zw", s(u, "F_ZW"));
            out.add(o);
        }
        return out;
    }

    /** The four score rows of the user's year, and a fifth row with their sum per quarter (the curve). */
    private JsonElement personalCheck(Map<String, String> p) {
        JsonArray out = new JsonArray();
        List<JsonObject> found = where(where(rows("personalChecks"), "userid", p.get("userid")), "year", p.get("year"));
        if (found.isEmpty()) {
            return out;
        }
        JsonObject total = new JsonObject();
        total.addProperty("lb", "合计");
        for (JsonElement e : found.get(0).getAsJsonArray("rows")) {
            out.add(e.deepCopy());
        }
        for (String q : new String[]{"jd1", "jd2", "jd3", "jd4"}) {
            total.addProperty(q, num(sum(rowsOf(out), q)));
        }
        out.add(total);
        return out;
    }

    /** The mean of the user's five-dimension records in the quarters of that year. */
    private JsonElement personalFive(Map<String, String> p) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : where(rows("fiveAnalyses"), "userid", p.get("userid"))) {
            if (isEmpty(p.get("year")) || s(r, "jd").startsWith(p.get("year") + "-")) {
                list.add(r);
            }
        }
        if (list.isEmpty()) {
            return out;
        }
        JsonObject o = new JsonObject();
        o.addProperty("bpcr", s(list.get(0), "userid"));
        o.addProperty("f_realname", realName(s(list.get(0), "userid")));
        for (String f : new String[]{"dd", "gd", "wd", "td", "sd", "ld", "gjx", "zyx", "lhnx", "qlx", "cxx", "tjx", "tpx"}) {
            o.addProperty(f, sum(list, f) / list.size());
        }
        out.add(o);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The live records of a table in the data. */
    private List<JsonObject> rows(String table) {
        return rowsOf(data.getAsJsonArray(table));
    }

    private static List<JsonObject> rowsOf(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The rows whose field equals value; all rows when value is absent or empty. */
    private static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        if (isEmpty(value)) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (value.equals(s(r, field))) {
                out.add(r);
            }
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(r);
        }
        return out;
    }

    /** A copy of the record with the fields of its user (by "userid") added. */
    private JsonObject withUser(JsonObject r) {
        JsonObject o = r.deepCopy();
        JsonObject u = user(s(r, "userid"));
        if (u != null) {
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                if (!e.getKey().equals("F_Password")) {
                    o.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        return o;
    }

    private JsonObject user(String userId) {
        List<JsonObject> found = where(rows("users"), "F_UserId", userId);
        return found.isEmpty() || isEmpty(userId) ? null : found.get(0);
    }

    private String realName(String userId) {
        return s(user(userId), "F_RealName");
    }

    private String companyName(String companyId) {
        List<JsonObject> found = where(rows("companies"), "F_CompanyId", companyId);
        return found.isEmpty() || isEmpty(companyId) ? "" : s(found.get(0), "F_FullName");
    }

    private String department(JsonObject user) {
        JsonElement name = data.getAsJsonObject("departments").get(s(user, "F_DepartmentId"));
        return name == null ? "" : name.getAsString();
    }

    private String itemName(String code, String value) {
        List<JsonObject> found = where(where(rows("dataValues"), "code", code), "F_ItemValue", value);
        return found.isEmpty() ? "" : s(found.get(0), "F_ItemName");
    }

    /** The field as text; "" when the object or the field is absent or null. */
    private static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject r : rows) {
            if (!isEmpty(s(r, field))) {
                total += Double.parseDouble(s(r, field));
            }
        }
        return total;
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void parseUrlEncoded(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (isEmpty(text)) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Puts the body's form fields into params; answers the bytes of the multipart part named "file", if any. */
    private static byte[] readBody(HttpExchange ex, Map<String, String> params) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return null;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            return null;
        }
        if (!type.startsWith("multipart/form-data")) {
            return null;
        }
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return null;
        }
        String boundary = "--" + b.group(1);
        String raw = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes are byte offsets
        Pattern namePattern = Pattern.compile("[; ]name=\"([^\"]*)\"");
        byte[] file = null;
        int pos = raw.indexOf(boundary);
        while (pos >= 0 && !raw.startsWith("--", pos + boundary.length())) {
            int start = pos + boundary.length() + 2;
            int headEnd = raw.indexOf("\r\n\r\n", start);
            int next = headEnd < 0 ? -1 : raw.indexOf("\r\n" + boundary, headEnd);
            if (next < 0) {
                break;
            }
            String head = raw.substring(start, headEnd);
            Matcher name = namePattern.matcher(head);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (name.find()) {
                if (head.contains("filename=")) {
                    if (name.group(1).equals("file")) {
                        file = content;
                    }
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A PNG of one colour (0xRRGGBB), written without AWT. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(0); // no filter
                for (int x = 0; x < width; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        d.writeInt(content.length);
        d.write(name);
        d.write(content);
        d.writeInt((int) crc.getValue());
    }
}
