// Stand-in for the app's backend (gateway /api/GateRedirect and update files): the HTTP server and the answer of every call.
package com.talvonia.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talvonia.backend.BackendData.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.math.BigInteger;
import java.security.*;
import java.util.*;
import java.util.List;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * The app's backend on 127.0.0.1. API calls arrive as POST at /api/GateRedirect/... and are routed by their TradeId
 * header; /update/hswy-android/ serves the version file and apk; /img/, /files/ and /page/ serve pictures, uploaded
 * photos and module pages, /app/news.html and /app/course.html the information and course tabs. Replies use the app's envelopes: HttpActParser ({success,message,messageCode,data} with
 * data the text of {"head":{code,msg},"body":...}) or HttpParser (data the text of a call-specific object).
 * Start with {@link #start()} in a test or with {@link #main} on its own. SMS codes are printed to stdout.
 */
public class BackendServer {

    public static final String DEFAULT_DATA = "stubs/backend/talvonia-data.json";
    private static final String OK = "00000000", UNREGISTERED = "80411111";
    private static final String JSON = "application/json;charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final BackendData data;
    private final HttpServer http;
    private final String url;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sentCodes = new HashMap<>(), validCodes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    private BackendServer(int port, String dataFile) throws IOException {
        data = BackendData.load(Path.of(dataFile));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        http.start();
    }

    /** Starts on a free port with the default data file and points the app at it (System property talvonia.server). */
    public static BackendServer start() { return start(DEFAULT_DATA); }

    public static BackendServer start(String dataFile) { return start(0, dataFile); }

    private static BackendServer start(int port, String dataFile) {
        try {
            BackendServer server = new BackendServer(port, dataFile);
            System.setProperty("talvonia.server", server.url);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Arguments: port (default 8601), data file (default {@link #DEFAULT_DATA}). */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8601, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Talvonia backend on " + server.url());
    }

    public void stop() {
        http.stop(0);
        if (url.equals(System.getProperty("talvonia.server"))) System.clearProperty("talvonia.server");
    }

    public String url() { return url; }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) { return sentCodes.get(mobile); }

    /** Replaces the verCode of the version file (talvonia.txt). */
    public synchronized void setVerCode(String verCode) { data.verCode = verCode; }

    public synchronized List<Person> getPeople() { return new ArrayList<>(data.people); }

    public synchronized List<Feedback> getFeedback() { return new ArrayList<>(feedback); }

    /** Uploaded photos by the path they are served at, e.g. "/files/P1001-1.png". */
    public synchronized Map<String, byte[]> getPhotos() { return new LinkedHashMap<>(photos); }

    /** Adds a new item (newest) to a module ("0".."6"), as the server's own side would, e.g. a new notice. */
    public synchronized void addItem(String moduleDm, String title) {
        Item item = new Item();
        item.id = String.valueOf(data.items.stream().mapToLong(i -> Long.parseLong(i.id)).max().orElse(0) + 1);
        item.moduleDm = moduleDm;
        item.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        item.title = title;
        data.items.add(item);
    }

    /** The TradeId of every API call received so far, in order. */
    public synchronized List<String> getCalls() { return new ArrayList<>(calls); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/update/hswy-android/talvonia.txt")) {
                send(ex, 200, JSON, GSON.toJson(List.of(map("verCode", data.verCode))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/update/hswy-android/talvonia.apk")) {
                // The body served here is only the UTF-8 text "talvonia " followed by verCode, not
                // an installable package: a real apk file is a zip archive, so a download from
                // this path cannot be installed, even though the Content-Type names an Android
                // package.
                send(ex, 200, "application/vnd.android.package-archive", ("talvonia " + data.verCode).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && name.endsWith(".png")) {
                send(ex, 200, "image/png", picture(name));
            } else if (photos.containsKey(path)) {
                send(ex, 200, "image/png", photos.get(path));
            } else if (path.startsWith("/page/")) {
                send(ex, 200, "text/html;charset=utf-8", page(name).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/app/news.html") || path.equals("/app/course.html")) { // the information and course tabs
                send(ex, 200, "text/html;charset=utf-8", page(name.startsWith("news") ? "5" : "6").getBytes(StandardCharsets.UTF_8));
            } else {
                String trade = r.header("TradeId");
                if (trade != null) calls.add(trade);
                String reply = trade == null ? null : api(trade, r);
                if (reply == null) send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, JSON, reply.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String api(String trade, Request r) {
        switch (trade) {
            case "/account/api/account/internal/mobile/getVerifyCode": return verifyCode(r);
            case "/account/api/account/person/mobile/dynamicLogin": return dynamicLogin(r);
            case "/account/api/account/person/registerAndLogin": return registerAndLogin(r);
            case "/account/api/account/user/quickRegisterWithMobile": return quickRegister(r);
            case "/account/api/account/group/company/detail": return companyDetail(r);
            case "/account/api/account/person/update": return updatePerson(r);
            case "/account/api/account/person/flexible/get": return flexibleGet(r);
            case "/account/api/account/person/relativeCompanys/get": return relativeCompanys(r);
            case "/account/api/account/public/position/get": return act(OK, "", data.positions);
            case "/ad/list": return adList(r);
            case "/train/near": return trainNear(r);
            case "/api/tax/area/resolver": return areaResolver(r);
            case "/tucao/save": return saveFeedback(r);
            case "/api/tax/risk/{industryCode}": return counts(r, true);
            case "/api/tax/bottom/{industryCode}": return counts(r, false);
            default: return null;
        }
    }

    private String verifyCode(Request r) {
        String mobile = r.param("mobile");
        if (blank(mobile)) return act("80000006", "手机号不能为空", null);
        String code = String.format("%06d", random.nextInt(1_000_000));
        sentCodes.put(mobile, code);
        validCodes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": verification code " + code);
        return act(OK, "验证码已发送", null);
    }

    private String dynamicLogin(Request r) {
        String mobile = r.param("account"), code = r.param("password");
        if (code == null || !code.equals(validCodes.get(mobile))) return act("80000001", "验证码错误或已失效", null);
        validCodes.remove(mobile);
        Person p = data.personByMobile(mobile);
        if (p != null) return act(OK, "", login(p));
        String sessionId = randomHex();
        sessions.put(sessionId, mobile);
        return act(UNREGISTERED, "手机号未注册", map("sessionId", sessionId));
    }

    private String registerAndLogin(Request r) {
        String mobile = sessions.get(String.valueOf(r.param("mobileSid")));
        Company c = data.company(String.valueOf(r.param("account")));
        if (mobile == null) return act("80000004", "会话已失效，请重新获取验证码", null);
        if (c == null) return act("80000002", "纳税人识别号不存在", null);
        if (!md5(c.passcode).equalsIgnoreCase(String.valueOf(r.param("password")))) return act("80000003", "企业口令错误", null);
        Person p = data.personByMobile(mobile);
        if (p == null) p = newPerson(mobile);
        if (!p.companies.contains(c.nsrsbh)) p.companies.add(c.nsrsbh);
        sessions.remove(r.param("mobileSid"));
        return act(OK, "", login(p));
    }

    private String quickRegister(Request r) {
        String mobile = sessions.get(String.valueOf(r.param("mobileSid")));
        Company c = blank(r.param("groupSid")) ? null : data.company(r.param("groupSid"));
        if (mobile == null) return act("80000004", "会话已失效，请重新获取验证码", null);
        if (data.personByMobile(mobile) != null) return act("80000007", "手机号已注册", null);
        if (!blank(r.param("groupSid")) && c == null) return act("80000002", "企业不存在", null);
        Person p = newPerson(mobile);
        applyInfo(p, r.param("personInfo"));
        if (c != null) p.companies.add(c.nsrsbh);
        sessions.remove(r.param("mobileSid"));
        return act(OK, "", map("personId", p.personId, "token", newToken(p)));
    }

    private String companyDetail(Request r) {
        Company c = data.company(String.valueOf(r.param(r.param("nsrsbh") != null ? "nsrsbh" : "groupId")));
        if (c == null) return act("80000002", "纳税人识别号不存在", null);
        return act(OK, "", map("groupId", c.groupId, "nsrsbh", c.nsrsbh, "name", c.name, "registerSn", c.registerSn));
    }

    private String updatePerson(Request r) {
        Person p = caller(r);
        if (p == null) return act("80000005", "登录已失效，请重新登录", null);
        applyInfo(p, r.param("personInfo"));
        List<byte[]> photo = r.files.get("photo");
        if (photo != null) {
            p.photo = "/files/" + p.personId + "-" + (photos.size() + 1) + ".png";
            photos.put(p.photo, photo.get(0));
        }
        return act(OK, "", personalInfo(p));
    }

    private String flexibleGet(Request r) {
        if (caller(r) == null) return act("80000005", "登录已失效，请重新登录", null);
        String needInfo = r.param("needInfo");
        Map<String, Object> body = new LinkedHashMap<>();
        for (JsonElement id : JsonParser.parseString(r.param("personIds")).getAsJsonArray()) {
            Person p = data.person(id.getAsString());
            if (p != null) body.put(p.personId, needInfo == null || needInfo.contains("personalInfo") ? map("personalInfo", personalInfo(p)) : map());
        }
        return act(OK, "", body);
    }

    private String relativeCompanys(Request r) {
        Person p = caller(r);
        if (p == null) return act("80000005", "登录已失效，请重新登录", null);
        return act(OK, "", map("groupInfo", serviceGroup(p), "agentGroupList", agentGroups(p), "serviceGroupList", List.of(serviceGroup(p))));
    }

    /** The adverts for the industryCode (and those for every industry), at most offset of them. */
    private String adList(Request r) {
        List<Object> infoList = data.adverts.stream().filter(a -> blank(a.industryCode) || a.industryCode.equals(r.param("industryCode")))
                .limit(number(r.param("offset"))).map(a -> map("picUrl", absolute(a.picUrl), "linkUrl", absolute(a.linkUrl))).collect(Collectors.toList());
        return plain(map("statusCode", OK, "message", "", "data", map("slideInterval", data.slideInterval, "infoList", infoList)));
    }

    /** The company's courses, newest first, at most offset of them. */
    private String trainNear(Request r) {
        List<Object> list = data.courses.stream().filter(c -> c.nsrsbh.equals(r.param("nsrsbh"))).sorted((a, b) -> b.time.compareTo(a.time))
                .limit(number(r.param("offset"))).map(c -> map("courseName", c.courseName, "time", c.time)).collect(Collectors.toList());
        return plain(map("statusCode", OK, "message", "", "data", list));
    }

    /**
     * The known area codes that the caller's areaCode header names: for a numeric code (a company's division) those that
     * contain it (province, city, district); for a visitor's Base64 "province;city;district" the codes of its names, each
     * looked up under the one above it. What matches nothing answers an empty list.
     */
    private String areaResolver(Request r) {
        String area = String.valueOf(r.header("areaCode"));
        List<String> codes = new ArrayList<>();
        if (area.matches("\\d+")) {
            data.areaCodes.keySet().stream().filter(c -> area.startsWith(c.replaceAll("(00)+$", ""))).forEach(codes::add);
        } else {
            String above = ""; // the code prefix of the area above: "" for a province, 2 digits for a city, 4 for a district
            for (String name : new String(Base64.getMimeDecoder().decode(area), StandardCharsets.UTF_8).split(";", 3)) {
                int level = above.length() + 2;
                String prefix = above;
                Optional<String> code = data.areaCodes.keySet().stream().filter(c -> name.equals(data.areaCodes.get(c)) && c.startsWith(prefix)
                        && !c.substring(level - 2, level).equals("00") && c.substring(level).matches("0*")).findFirst();
                if (code.isEmpty()) break;
                codes.add(code.get());
                above = code.get().substring(0, level);
            }
        }
        return plain(map("success", true, "data", codes));
    }

    private String saveFeedback(Request r) {
        Feedback f = GSON.fromJson(GSON.toJsonTree(r.params), Feedback.class);
        f.files.addAll(r.files.getOrDefault("files", List.of()));
        feedback.add(f);
        System.out.println("[backend] feedback #" + feedback.size() + " category " + f.category + " from " + f.mobile + " (" + f.khmc + ", "
                + f.nsrsbh + "), " + f.files.size() + " picture(s): " + f.content);
        return act(OK, "提交成功", map("id", String.valueOf(feedback.size())));
    }

    /**
     * Per requested {type, lastTime, lastID}: how many items of that module are newer than (lastTime, lastID), all of
     * them when lastID is empty, with the newest id and time. grid: the home modules (risk), else the others (bottom).
     */
    private String counts(Request r, boolean grid) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String type = text(o, "type"), lastTime = String.valueOf(text(o, "lastTime")), lastId = String.valueOf(text(o, "lastID"));
            HomeModule m = data.module(type);
            if (type == null || grid != (m != null)) continue;
            boolean all = blank(text(o, "lastID"));
            List<Item> items = data.items(type);
            long count = items.stream().filter(i -> all || (i.time + i.id).compareTo(lastTime + lastId) > 0).count();
            Item newest = items.isEmpty() ? null : items.get(items.size() - 1);
            Map<String, Object> row = map("moduleDm", type, "count", count,
                    "lastID", newest != null ? newest.id : all ? "" : lastId, "lastTime", newest != null ? newest.time : all ? "" : lastTime);
            if (m != null) {
                row.putAll(map("title", m.title, "isShow", m.isShow, "showWay", m.showWay, "showOrder", m.showOrder,
                        "url", absolute(m.url), "bttpURL", absolute(m.bttpURL)));
            }
            list.add(row);
        }
        return plain(map("success", true, "message", "", "messageCode", "", "data", GSON.toJson(list)));
    }

    private Map<String, Object> login(Person p) {
        String division = p.companies.isEmpty() ? null : data.company(p.companies.get(0)).divisionCode;
        Map<String, Object> info = map("personId", p.personId, "fullName", p.fullName, "phone", p.mobile, "mobile", p.mobile,
                "photo", absolute(p.photo), "title", p.title, "positionCode", p.positionCode, "divisionCode", division);
        return map("personInfo", info, "groupInfo", serviceGroup(p), "agentGroupList", agentGroups(p), "token", newToken(p));
    }

    /** The person's own service group: no nsrsbh, so the app takes the first agent group as the default. */
    private Map<String, Object> serviceGroup(Person p) {
        return map("groupId", "S" + p.personId, "groupName", (blank(p.fullName) ? p.mobile : p.fullName) + "的服务组");
    }

    private List<Object> agentGroups(Person p) {
        List<Object> list = new ArrayList<>();
        for (String nsrsbh : p.companies) {
            Company c = data.company(nsrsbh);
            list.add(map("groupId", c.groupId, "groupName", c.name, "nsrsbh", c.nsrsbh, "dssh", c.nsrsbh, "divisionCode", c.divisionCode,
                    "industryCode", c.industryCode, "bizDivisionCode", c.bizDivisionCode, "bizDivisionName", c.bizDivisionName, "tag", c.tags));
        }
        return list;
    }

    private Map<String, Object> personalInfo(Person p) {
        return map("fullName", p.fullName, "nickName", p.nickName, "sex", p.sex, "photo", absolute(p.photo), "title", p.title);
    }

    /** Copies fullName, title and positonCode (the app's spelling) from the personInfo JSON text. */
    private static void applyInfo(Person p, String personInfo) {
        if (blank(personInfo)) return;
        JsonObject o = JsonParser.parseString(personInfo).getAsJsonObject();
        if (o.has("fullName")) p.fullName = text(o, "fullName");
        if (o.has("title")) p.title = text(o, "title");
        if (o.has("positonCode")) p.positionCode = text(o, "positonCode");
    }

    private Person newPerson(String mobile) {
        Person p = new Person();
        for (int n = data.people.size() + 1001; p.personId == null || data.person(p.personId) != null; n++) p.personId = "P" + n;
        p.mobile = mobile;
        p.fullName = p.title = p.photo = "";
        data.people.add(p);
        return p;
    }

    /** The person of the request's token (user_auth's token, else the token header). */
    private Person caller(Request r) {
        String token = r.header("token"), auth = r.header("user_auth");
        if (!blank(auth)) token = text(JsonParser.parseString(auth).getAsJsonObject(), "token");
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : data.person(id);
    }

    private String newToken(Person p) {
        String token = randomHex();
        tokens.put(token, p.personId);
        return token;
    }

    private String randomHex() { return String.format("%032x", new BigInteger(128, random)); }

    private String absolute(String path) { return path == null ? "" : path.startsWith("/") ? url + path : path; }

    /** HttpActParser envelope: data is the text of {"head":{code,msg},"body":body}. */
    private static String act(String code, String msg, Object body) {
        return plain(map("head", map("code", code, "msg", msg), "body", body));
    }

    /** The outer envelope of every call: data is the text of the given object. */
    private static String plain(Object inner) {
        return GSON.toJson(map("success", true, "message", "", "messageCode", "", "data", GSON.toJson(inner)));
    }

    private String page(String moduleDm) {
        HomeModule m = data.module(moduleDm);
        String title = m != null ? m.title : moduleDm.equals("5") ? "税务资讯" : "微课堂";
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><ul>");
        List<Item> items = data.items(moduleDm);
        for (int i = items.size() - 1; i >= 0; i--) html.append("<li>").append(items.get(i).time).append(" ").append(items.get(i).title).append("</li>");
        return html.append("</ul></body></html>").toString();
    }

    /** A plain picture for /img/<name>.png: a wide banner for adverts ("ad..."), else a square; its colour comes from the name. */
    private static byte[] picture(String name) throws IOException {
        int w = name.startsWith("ad") ? 720 : 160, h = name.startsWith("ad") ? 300 : 160;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(String s) { return s != null && s.matches("\\d+") ? Integer.parseInt(s) : Integer.MAX_VALUE; }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
