package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static tracker.eagle.mairaproject.BookingHelpers.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void j46_sendWritesLineAndShowsTheRoom() {
        TestServer.ensureStarted();
        try (java.net.Socket so = new java.net.Socket("127.0.0.1", 9786)) {
            long t0 = System.currentTimeMillis();
            so.setSoTimeout(15000);
            so.getOutputStream().write("diag\n".getBytes());
            java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(so.getInputStream()));
            String l; StringBuilder sb = new StringBuilder();
            while ((l = r.readLine()) != null) sb.append(l).append('|');
            System.err.println("DIAG " + (System.currentTimeMillis() - t0) + "ms " + sb);
        } catch (Exception e) { System.err.println("DIAG fail " + e); }
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        String first = "hello " + System.nanoTime(), second = "hi " + System.nanoTime();
        chat.messageInput.setText(first);
        chat.findViewById(R.id.sendButton).performClick();
        assertEquals("", chat.messageInput.getText().toString());
        try { waitFor(() -> chat.messageLog.getText().toString().endsWith("\n" + first)); } finally { System.err.println("DIAG log=" + chat.messageLog.getText() + " status=" + chat.pollTask.getStatus()); }
        chat.messageInput.setText(second);
        chat.findViewById(R.id.sendButton).performClick();
        // the room comes back: the earlier line, then the new one last
        waitFor(() -> chat.messageLog.getText().toString().endsWith("\n" + first + "\n" + first + "\n" + second));
    }

    @Test
    public void emptyInputSendsNothing() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        chat.findViewById(R.id.sendButton).performClick();
        assertNull(chat.pollTask);
        assertFalse(chat.messageLog.getText().toString().contains("\n"));
    }
}
