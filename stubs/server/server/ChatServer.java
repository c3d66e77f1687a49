// Stand-in for the app's chat socket (TCP 9786): one line in per connection, the room's last 10 lines back, then close.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ChatServer {

    private final ServerSocket socket;
    private final List<String> room = new ArrayList<>();

    private ChatServer(ServerSocket socket) {
        this.socket = socket;
    }

    /** The chat room on 127.0.0.1:port, or null (with a warning) when the port is taken, e.g. by another test JVM. */
    static ChatServer start(int port) {
        try {
            ChatServer chat = new ChatServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
            Thread accept = new Thread(chat::acceptLoop, "karpool-chat-" + port);
            accept.setDaemon(true);
            accept.start();
            return chat;
        } catch (IOException e) {
            System.err.println("KarPool server stand-in: chat port " + port + " not available (" + e.getMessage() + "), going on without chat");
            return null;
        }
    }

    void stop() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "karpool-chat");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed, or a failed accept
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(5_000);
            String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line == null) {
                return;
            }
            StringBuilder reply = new StringBuilder();
            synchronized (room) {
                room.add(line.replace("\r", ""));
                for (String l : room.subList(Math.max(0, room.size() - 10), room.size())) {
                    reply.append(l).append('\n');
                }
            }
            OutputStream out = s.getOutputStream();
            out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            // no line within 5 s, or a broken connection: closed without reply
        }
    }
}
