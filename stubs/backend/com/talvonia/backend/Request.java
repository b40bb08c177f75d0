// Stand-in for the app's backend (gateway /api/GateRedirect and update files): one request's headers, params and files.
package com.talvonia.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as the handlers read it: params from the query string and from an x-www-form-urlencoded or
 * multipart/form-data body (the first value of a name wins), uploaded files by field name, and the raw body.
 */
class Request {

    final HttpExchange exchange;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    final Map<String, List<byte[]>> files = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        body = exchange.getRequestBody().readAllBytes();
        form(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(header("Content-Type"));
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart("--" + m.group(1));
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String param(String name) {
        return params.get(name);
    }

    private void form(String text) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits the body at the boundary (bytes kept 1:1 as ISO-8859-1 text); a part with a filename is a file, any other a param. */
    private void multipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(boundary), next; at >= 0 && !text.startsWith("--", at + boundary.length()); at = next) {
            int headEnd = text.indexOf("\r\n\r\n", at);
            next = headEnd < 0 ? -1 : text.indexOf(boundary, headEnd);
            if (next < 0) break;
            String head = text.substring(at + boundary.length(), headEnd);
            byte[] content = text.substring(headEnd + 4, Math.max(headEnd + 4, next - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "(?:^|[;\\s])name"), file = attribute(head, "filename");
            if (name != null && file != null) files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
            else if (name != null) params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
