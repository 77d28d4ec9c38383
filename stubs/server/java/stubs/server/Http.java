/*
 * Part of the backend stand-in (stands in for the company's HTTP servers and the proxy path to
 * them): reads one HTTP/1.1 request as a proxy receives it (absolute URI, CONNECT, or origin form
 * inside a tunnel), with Content-Length or chunked bodies, form and multipart bodies, and writes
 * one reply.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads one HTTP/1.1 request as a proxy client sends it and writes one reply. read takes the
 * request line and lower-cased headers, then reads the body by chunked framing or Content-Length.
 * For requests other than CONNECT, it splits the target into host, decoded path and query. It
 * fills params from the query, from a form body, or from the multipart parts that have no
 * filename. write sends the status line, Content-Type, Content-Length and the reply's extra
 * headers, then the body unless headOnly is set.
 */
final class Http {

    private Http() {
    }

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    static final class Request {
        String method;
        String target;
        String host;
        String path;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Reads the next request, or null at the end of the stream. */
    static Request read(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        String[] first = line.split(" ");
        if (first.length < 2) {
            throw new IOException("bad request line: " + line);
        }
        Request request = new Request();
        request.method = first[0].toUpperCase(Locale.ROOT);
        request.target = first[1];
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
        }
        if ("chunked".equalsIgnoreCase(request.header("transfer-encoding"))) {
            request.body = readChunked(in);
        } else if (request.header("content-length") != null) {
            request.body = in.readNBytes(Integer.parseInt(request.header("content-length")));
        }
        if ("CONNECT".equals(request.method)) {
            request.host = request.target.split(":")[0];
            return request;
        }
        String rawPath = request.target;
        String rawQuery = null;
        if (rawPath.startsWith("http://") || rawPath.startsWith("https://")) {
            URI uri = URI.create(rawPath.replace(" ", "%20"));
            request.host = uri.getHost();
            rawPath = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            rawQuery = uri.getRawQuery();
        } else {
            int question = rawPath.indexOf('?');
            if (question >= 0) {
                rawQuery = rawPath.substring(question + 1);
                rawPath = rawPath.substring(0, question);
            }
            String host = request.header("host");
            request.host = host == null ? null : host.split(":")[0];
        }
        request.path = decode(rawPath.replace("+", "%2B")).trim();
        parseForm(rawQuery, request.params);
        String contentType = request.header("content-type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(request.bodyText(), request.params);
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(request, contentType);
        }
        return request;
    }

    static void write(OutputStream out, Reply reply, boolean headOnly) throws IOException {
        // The reason phrase is "OK" for every status below 400 (a 302 too), "Not Found" for 404
        // and "Error" for any other error status, unlike the standard phrases such as "Found" or
        // "Bad Request".
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ')
                .append(reply.status < 400 ? "OK" : reply.status == 404 ? "Not Found" : "Error").append("\r\n")
                .append("Content-Type: ").append(reply.contentType).append("\r\n")
                .append("Content-Length: ").append(reply.body.length).append("\r\n");
        reply.headers.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (!headOnly) {
            out.write(reply.body);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            String size = readLine(in);
            int length = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
            if (length == 0) {
                // Chunk trailers are read so that the stream stays aligned, but they are dropped
                // and never reach the request's headers.
                for (String trailer = readLine(in); trailer != null && !trailer.isEmpty(); trailer = readLine(in)) {
                    // trailers are not used
                }
                return body.toByteArray();
            }
            body.write(in.readNBytes(length));
            readLine(in);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
    }

    private static void parseMultipart(Request request, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] body = request.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            // A part with no closing delimiter or no blank line after its headers ends the
            // parsing, with no error. The parts read so far are kept.
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            Part part = new Part();
            for (String header : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring("content-type:".length()).trim();
                } else if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(header, "name");
                    part.filename = attribute(header, "filename");
                }
            }
            part.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            if (part.name != null) {
                request.parts.put(part.name, part);
                if (part.filename == null) {
                    request.params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
            position = next;
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
