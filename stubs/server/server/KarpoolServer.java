// Stand-in for the app's PHP server (http://<host>/html/karpool/*.php) and its chat socket: sockets, HTTP parsing, dispatch.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/** Plain HTTP/1.1 on 127.0.0.1, one request per connection, one thread per connection, all state in one Store. */
public final class KarpoolServer {

    private final Store store = new Store();
    private final Map<String, Function<Map<String, String>, String>> endpoints = new LinkedHashMap<>();
    private final ServerSocket http;
    private final ChatServer chat;

    private KarpoolServer(int httpPort, int chatPort) throws IOException {
        // style A reads the query string, style B the JSON body, style C (userRating) the form body
        endpoints.put("login.php", store::login);
        endpoints.put("getpool.php", store::getPool);
        endpoints.put("getbypool.php", store::getByPool);
        endpoints.put("getminepool.php", store::getMinePool);
        endpoints.put("checkstatus.php", store::checkStatus);
        endpoints.put("getpoints.php", store::getPoints);
        endpoints.put("getcoordinates.php", store::getCoordinates);
        endpoints.put("getcameras.php", store::getCameras);
        endpoints.put("adduser.php", store::addUser);
        endpoints.put("updateuser.php", store::updateUser);
        endpoints.put("bookinpool.php", store::bookInPool);
        endpoints.put("addinpool.php", store::addInPool);
        endpoints.put("updateinpool.php", store::updateInPool);
        endpoints.put("addcoordinates.php", store::addCoordinates);
        endpoints.put("insertcameras.php", store::insertCameras);
        endpoints.put("userrating.php", store::userRating);
        http = new ServerSocket(httpPort, 50, InetAddress.getByName("127.0.0.1"));
        chat = ChatServer.start(chatPort);
        Thread accept = new Thread(this::acceptLoop, "karpool-http-" + httpPort);
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server on 127.0.0.1:httpPort, and the chat room on 127.0.0.1:chatPort when that port is free. */
    public static KarpoolServer start(int httpPort, int chatPort) {
        try {
            return new KarpoolServer(httpPort, chatPort);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + httpPort, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, 9786);
        System.out.println("KarPool server stand-in on http://127.0.0.1:" + port + "/html/karpool/ (chat 127.0.0.1:9786)");
        Thread.currentThread().join();
    }

    public void stop() throws IOException {
        http.close();
        if (chat != null) {
            chat.stop();
        }
    }

    private void acceptLoop() {
        while (!http.isClosed()) {
            try {
                Socket socket = http.accept();
                Thread t = new Thread(() -> serve(socket), "karpool-request");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed, or a failed accept: go on until closed
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(10_000);
            InputStream in = s.getInputStream();
            String requestLine = line(in);
            int length = 0;
            for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(header.substring(colon + 1).trim());
                }
            }
            if (requestLine == null) {
                return;
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String target = target(requestLine);
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q), query = q < 0 ? "" : target.substring(q + 1);
            String endpoint = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            Function<Map<String, String>, String> handler = endpoints.get(endpoint);
            String reply;
            int status = 200;
            if (handler == null) {
                status = 404;
                reply = "{\"data\":[]}";
            } else {
                Map<String, String> params = endpoint.equals("userrating.php") ? form(body, true)
                        : endpoint.startsWith("get") || endpoint.equals("login.php") || endpoint.equals("checkstatus.php")
                        ? form(query, false) : Json.parse(body);
                synchronized (store) {
                    reply = handler.apply(params);
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a broken or timed-out connection: it is closed
        }
    }

    /** One header line (UTF-8, CR LF or LF stripped), null at end of stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            buf.write(b);
        }
        if (b == -1 && buf.size() == 0) {
            return null;
        }
        String s = buf.toString(StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    /** Lenient: method = first token, version = last token when it starts with HTTP/, target = all between; absolute form cut to its path. */
    static String target(String requestLine) {
        String rest = requestLine.trim();
        int first = rest.indexOf(' ');
        rest = first < 0 ? "" : rest.substring(first + 1).trim();
        int last = rest.lastIndexOf(' ');
        if (rest.substring(last + 1).startsWith("HTTP/")) {
            rest = last < 0 ? "" : rest.substring(0, last).trim();
        }
        String lower = rest.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            int slash = rest.indexOf('/', rest.indexOf("//") + 2);
            rest = slash < 0 ? "/" : rest.substring(slash);
        }
        return rest;
    }

    /** name=value pairs split on '&', first occurrence wins, values trimmed; '+' is a space only in form bodies. */
    static Map<String, String> form(String text, boolean plusIsSpace) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String piece : text.split("&")) {
            int eq = piece.indexOf('=');
            String name = eq < 0 ? piece : piece.substring(0, eq), value = eq < 0 ? "" : piece.substring(eq + 1);
            map.putIfAbsent(decode(name, plusIsSpace).trim(), decode(value, plusIsSpace).trim());
        }
        return map;
    }

    /** %XX (UTF-8) decoding; a malformed escape stays as it is. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                int cp = s.codePointAt(i);
                out.writeBytes(new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8));
                i += Character.charCount(cp) - 1;
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
