/*
 * Stand-in for the app's API server and for Aliyun OSS, which can't be had here. It loads its
 * users' tokens, customers, import tasks and call logs from a JSON data file and answers every
 * request from what it holds, as {"code", "msg", "data"}; OSS objects are kept in memory.
 * Run: mvn test-compile exec:java@stub-server [-Dstub.port=8080 -Dstub.data=stubs/server/data.json]
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    public final JSONArray tokens, customers, tasks, logs;
    public final Map<String, byte[]> objects = new HashMap<>();
    private final HttpServer server;

    private StubServer(int port, String dataFile) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        tokens = data.getJSONArray("tokens");
        customers = data.getJSONArray("customers");
        tasks = data.getJSONArray("tasks");
        logs = data.getJSONArray("logs");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start(Integer.parseInt(args[0]), args[1]).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.equals("/customerImport.html")) {
            send(exchange, 200, "<html><body>定制导入</body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (!path.startsWith("/task/") && !path.startsWith("/collect/")) {
            // OSS, path-style: /<bucket>/<key>
            if (method.equals("PUT")) {
                objects.put(path, body);
                // The ETag is the hex hash code of the path, so it does not change with the
                // content, while Aliyun OSS answers a simple PUT with the MD5 of the stored bytes.
                exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(path.hashCode()) + "\"");
                send(exchange, 200, new byte[0]);
            } else if (objects.containsKey(path)) {
                send(exchange, 200, objects.get(path));
            } else {
                // A missing key gives a bare 404 with no body, where OSS sends an XML error with
                // the code NoSuchKey.
                send(exchange, 404, new byte[0]);
            }
        } else {
            Map<String, String> params = parse(method.equals("GET") ? exchange.getRequestURI().getRawQuery()
                    : new String(body, StandardCharsets.UTF_8));
            JSONObject answer = tokens.contains(exchange.getRequestHeaders().getFirst("token"))
                    ? answer(method + " " + path, params, "http://" + exchange.getRequestHeaders().getFirst("Host"))
                    : result(401, "请重新登录", null);
            send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String request, Map<String, String> params, String base) {
        switch (request) {
            case "POST /collect/collectAdd":
                if (find(customers, "phone", params.get("phone")) != null) {
                    return result(1, "该客户已存在", null);
                }
                JSONObject customer = new JSONObject(true);
                for (String key : new String[]{"collectName", "phone", "grade", "collectRemark"}) {
                    customer.put(key, params.get(key));
                }
                customers.add(customer);
                return result(0, "添加成功", null);
            case "GET /task/customerImportTaskList":
                JSONArray list = new JSONArray();
                for (Object item : tasks) {
                    JSONObject row = (JSONObject) ((JSONObject) item).clone();
                    JSONArray rows = (JSONArray) row.remove("rows");
                    row.put("mobileNum", rows.size());
                    row.put("companyNum", rows.stream().map(r -> ((JSONObject) r).getString("company")).distinct().count());
                    list.add(row);
                }
                return result(0, "成功", new JSONObject().fluentPut("list", list));
            case "GET /task/customerImportTaskDetail":
                JSONObject detail = find(tasks, "id", params.get("id"));
                return detail == null ? result(1, "任务不存在", null)
                        : result(0, "成功", new JSONObject().fluentPut("list", detail.getJSONArray("rows")));
            case "GET /task/customerImport":
                return result(0, "成功", new JSONObject().fluentPut("url", base + "/customerImport.html"));
            case "POST /task/getCalledNum":
                JSONObject called = find(tasks, "id", params.get("id"));
                String phone = params.getOrDefault("phone", "").split(",")[0];
                if (called == null || phone.isEmpty()) {
                    return result(1, called == null ? "任务不存在" : "无可拨号码", null);
                }
                called.put("importFlag", 1);
                return result(0, "成功", phone);
            case "GET /task/unRecLogList":
                JSONArray unRec = new JSONArray();
                for (Object log : logs) {
                    if (((JSONObject) log).get("rec") == null) {
                        unRec.add(log);
                    }
                }
                return result(0, "成功", new JSONObject().fluentPut("list", unRec));
            case "PUT /task/reRec":
                JSONObject log = find(logs, "id", params.get("id"));
                if (log == null) {
                    return result(1, "记录不存在", null);
                }
                log.put("rec", params.get("rec"));
                return result(0, "上传成功", null);
            default:
                return result(404, "无此接口", null);
        }
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (Object item : array) {
            if (String.valueOf(((JSONObject) item).get(key)).equals(value)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static JSONObject result(int code, String msg, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
