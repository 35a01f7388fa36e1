/*
 * Backend stand-in: a small working replacement for the app's PHP backend, which can't be had here.
 * JDK only; run `java stubs/Backend.java [port] [seed file]` (defaults 8089 and stubs/seed.txt) and
 * point the app at http://127.0.0.1:PORT/service/. It reads the posted form fields, keeps its state in
 * memory starting from the seed file, and computes every answer from that state.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Backend {

    /** The fields of an employee that a login answers with; the password is not one. */
    static final String[] EMPLOYEE_FIELDS = {"empoyeeid", "empname", "emailid", "mobileno", "department", "gender",
            "regstatus1", "regstatus2", "regstatus3", "pancardno", "aadharcardno", "drivinglicense", "createdby", "Id",
            "address", "city", "state", "country"};

    final Map<String, Map<String, String>> employees = new LinkedHashMap<>();
    final Map<String, Map<String, String>> tasks = new LinkedHashMap<>();
    /** employeeid to its attendance days: applydate to applytime (the month name). */
    final Map<String, Map<String, String>> attendance = new HashMap<>();
    final List<Map<String, String>> leaves = new ArrayList<>();

    /** An answer: its status and its JSON text. */
    static final class Answer {
        final int status;
        final String json;

        Answer(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Backend backend = new Backend();
        backend.load(args.length > 1 ? args[1] : "stubs/seed.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/service/", backend::handle);
        server.start();
        System.out.println("Backend stand-in serving http://127.0.0.1:" + port + "/service/");
    }

    void load(String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                record.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            if (parts[0].equals("employee")) employees.put(record.get("empoyeeid"), record);
            else if (parts[0].equals("task")) tasks.put(record.get("taskid"), record);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/service/".length());
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            form.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Answer answer;
        synchronized (this) {
            answer = answer(path, form);
        }
        System.out.println(path + " " + form + " -> " + answer.status);
        byte[] bytes = answer.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Answer answer(String path, Map<String, String> form) {
        String employeeid = form.getOrDefault("employeeid", "");
        switch (path) {
            case "login.php": {
                Map<String, String> employee = employees.get(form.get("empoyeeid"));
                if (employee == null || !employee.get("password").equals(form.get("password"))) {
                    return error(401, "wrong employee id or password");
                }
                return array(account(employee));
            }
            case "register.php": {
                String id = form.get("empoyeeid");
                if (employees.containsKey(id)) return error(409, "employee " + id + " exists");
                Map<String, String> employee = new HashMap<>(form);
                employee.put("Id", String.valueOf(employees.size() + 1));
                employees.put(id, employee);
                return new Answer(201, object(account(employee)));
            }
            case "changepassword.php": {
                Map<String, String> employee = employees.get(employeeid);
                if (employee == null) return error(404, "no employee " + employeeid);
                employee.put("password", form.get("password"));
                return new Answer(200, object(Map.of("employeeid", employeeid, "changed", "1")));
            }
            case "attanance_log_apply.php": {
                String day = form.get("applydate");
                Map<String, String> days = attendance.computeIfAbsent(employeeid, k -> new LinkedHashMap<>());
                if (days.containsKey(day)) return error(409, "attendance already marked on " + day);
                days.put(day, form.getOrDefault("applytime", ""));
                return array(Map.of("employeeid", employeeid, "applydate", day, "applytime", days.get(day)));
            }
            case "attanance_report.php": {
                String month = form.getOrDefault("applytime", "");
                long present = attendance.getOrDefault(employeeid, Map.of()).values().stream().filter(month::equals).count();
                return array(Map.of("employeeid", employeeid, "present", String.valueOf(present)));
            }
            case "employee_leave_apply.php": {
                if (form.getOrDefault("applydate", "").isEmpty() || form.getOrDefault("reason", "").isEmpty()) {
                    return error(400, "applydate and reason are needed");
                }
                Map<String, String> leave = new LinkedHashMap<>(form);
                leave.put("id", String.valueOf(leaves.size() + 1));
                leaves.add(leave);
                return array(leave);
            }
            case "showall_task_list.php":
                return tasks(null);
            case "pending_task_list.php":
                return tasks(false);
            case "completed_task_list.php":
                return tasks(true);
            case "listoftask.php":
            case "changestatus1.php": {
                Map<String, String> task = tasks.get(form.get("taskid"));
                if (task == null) return error(404, "no task " + form.get("taskid"));
                if (path.equals("changestatus1.php")) task.put("status", "open");
                return array(task);
            }
            default:
                return error(404, "no such path " + path);
        }
    }

    /** The fields of an employee that Login reads, the missing ones empty. */
    static Map<String, String> account(Map<String, String> employee) {
        Map<String, String> account = new LinkedHashMap<>();
        for (String field : EMPLOYEE_FIELDS) account.put(field, employee.getOrDefault(field, ""));
        return account;
    }

    /** All tasks where completed is null, else those whose being completed equals it. */
    Answer tasks(Boolean completed) {
        return new Answer(200, tasks.values().stream()
                .filter(t -> completed == null || completed == t.get("status").equals("completed"))
                .map(Backend::object).collect(Collectors.joining(",", "[", "]")));
    }

    static Answer array(Map<String, String> record) {
        return new Answer(200, "[" + object(record) + "]");
    }

    static Answer error(int status, String message) {
        return new Answer(status, object(Map.of("error", message)));
    }

    static String object(Map<String, String> record) {
        return record.entrySet().stream().map(e -> quote(e.getKey()) + ":" + quote(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
