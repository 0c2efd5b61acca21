// Stand-in replacement for the app's backend server, written from the app's calls (see
// /work/shared/api.md). This file: HTTP plumbing - request parsing (form bodies and a tolerant
// multipart parser), the JSON reply envelope, and small value helpers.
package rentt.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private Http() {
    }

    /** A logical failure: becomes Status false with this StatusCode and ResultText. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(-1, message);
    }

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String name, filename, type;
        final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        Store.App app;
        Store.Member member;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String header(String name) {
            String v = headers.get(name);
            return v == null ? "" : v.trim();
        }

        /** A form field, "" when absent. */
        String s(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return form.containsKey(key);
        }

        int i(String key, int def) {
            return toInt(s(key), def);
        }

        double d(String key, double def) {
            try {
                return Double.parseDouble(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String key) {
            String v = s(key).trim();
            return v.equalsIgnoreCase("true") || v.equals("1");
        }

        /** The logged-in member; routes that need one are already checked by the server. */
        Store.Member me() {
            if (member == null) throw new Fail(-20, "Please log in first");
            return member;
        }
    }

    /** The envelope every API endpoint answers with (ApiResponse2). */
    static final class Reply {
        boolean status;
        int code, number;
        String text = "", dev = "";
        Object data;

        static Reply ok(Object data) {
            return ok(data, "");
        }

        static Reply ok(Object data, String text) {
            Reply r = new Reply();
            r.status = true;
            r.data = data;
            r.text = text;
            return r;
        }

        static Reply fail(int code, String text) {
            Reply r = new Reply();
            r.code = code;
            r.text = text;
            return r;
        }

        Reply number(int n) {
            number = n;
            return this;
        }

        Reply dev(String d) {
            dev = d;
            return this;
        }

        String json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Status", status);
            m.put("StatusCode", code);
            m.put("ResultText", text);
            m.put("ResultTextDev", dev);
            m.put("Number", number);
            m.put("Data", data);
            return GSON.toJson(m);
        }
    }

    // ---- body parsing ----

    static void parseBody(Req r, String contentType, byte[] body) {
        if (body.length == 0) return;
        if (contentType.toLowerCase().contains("multipart") || startsWith(body, "--")) {
            parseMultipart(r, contentType, body);
        } else {
            parseForm(r.form, new String(body, StandardCharsets.UTF_8));
        }
    }

    static void parseForm(Map<String, String> into, String text) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) { // malformed %-escape: keep the raw text
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";\\s]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)");

    /**
     * Tolerant multipart/form-data parser. Parts with a filename are files whatever their own
     * Content-Type (the app labels raw JPEG parts "multipart/form-data"); stray quotes after the
     * filename are ignored. Other parts become form fields.
     */
    static void parseMultipart(Req r, String contentType, byte[] body) {
        String boundary = null;
        Matcher bm = BOUNDARY.matcher(contentType);
        if (bm.find()) boundary = bm.group(1);
        if (boundary == null || indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0) < 0) {
            int eol = indexOf(body, new byte[]{'\n'}, 0);
            String first = new String(body, 0, eol < 0 ? body.length : eol, StandardCharsets.ISO_8859_1).trim();
            if (!first.startsWith("--")) return;
            boundary = first.substring(2);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int eol = indexOf(body, new byte[]{'\n'}, start);
            if (eol < 0) break;
            start = eol + 1;
            int next = indexOf(body, delim, start);
            int end = next < 0 ? body.length : next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (sep < 0 || sep > end) {
                sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (sep >= 0 && sep <= end) {
                String head = new String(body, start, sep - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, Math.min(sep + sepLen, end), end);
                Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = PART_TYPE.matcher(head);
                String name = n.find() ? n.group(1) : "";
                String type = t.find() ? t.group(1).trim() : "";
                if (f.find()) r.files.add(new Part(name, f.group(1), type, data));
                else r.form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static boolean startsWith(byte[] body, String prefix) {
        return body.length >= prefix.length()
                && new String(body, 0, prefix.length(), StandardCharsets.ISO_8859_1).equals(prefix);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- values ----

    static int toInt(String s, int def) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DATE_TIME);
    }

    static String date(long epochMs) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(epochMs), ZoneId.systemDefault())
                .withNano(0).format(DATE_TIME);
    }

    /** Day number yyyyMMdd as a date string (start of that day). */
    static String day(int yyyymmdd) {
        return LocalDate.parse(String.valueOf(yyyymmdd), DAY).atStartOfDay().format(DATE_TIME);
    }

    static int dayOf(long epochMs) {
        return Integer.parseInt(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(epochMs),
                ZoneId.systemDefault()).format(DAY));
    }

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "dd/MM/yyyy HH:mm", "dd-MM-yyyy HH:mm"};
    private static final String[] DAY_PATTERNS = {"yyyyMMdd", "yyyy-MM-dd", "yyyy/MM/dd", "dd/MM/yyyy", "dd-MM-yyyy"};

    /** Epoch ms from epoch ms, yyyyMMdd or a few common date(-time) texts; -1 when unknown. */
    static long parseTime(String s) {
        s = s == null ? "" : s.trim();
        if (s.isEmpty() || s.equals("0")) return -1;
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        ZoneId zone = ZoneId.systemDefault();
        for (String p : DATE_PATTERNS) {
            try {
                return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(p)).atZone(zone).toInstant().toEpochMilli();
            } catch (Exception ignored) {
            }
        }
        for (String p : DAY_PATTERNS) {
            try {
                return LocalDate.parse(s, DateTimeFormatter.ofPattern(p)).atStartOfDay(zone).toInstant().toEpochMilli();
            } catch (Exception ignored) {
            }
        }
        return -1;
    }
}
