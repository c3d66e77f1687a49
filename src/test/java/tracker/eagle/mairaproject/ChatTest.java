/*
 * Drives ChatActivity under Robolectric: a sent line clears the input, then shows up at the end of
 * the message log once the server round trip ends. A click with empty input starts no polling and
 * leaves the log without any line break. Each message holds System.nanoTime(), so every run's
 * lines are unique in the shared room.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static tracker.eagle.mairaproject.LogInTest.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void j46_sendWritesLineAndShowsTheRoom() {
        TestServer.ensureStarted();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        String first = "hello " + System.nanoTime(), second = "hi " + System.nanoTime();
        chat.messageInput.setText(first);
        chat.findViewById(R.id.sendButton).performClick();
        // The input is cleared at once by the click, before any server reply arrives.
        assertEquals("", chat.messageInput.getText().toString());
        // The log is polled because the line shows only after the reply, and each log line follows
        // a newline.
        waitFor(() -> chat.messageLog.getText().toString().endsWith("\n" + first));
        chat.messageInput.setText(second);
        chat.findViewById(R.id.sendButton).performClick();
        // the room's last lines come back again: the earlier line, then the new one last
        waitFor(() -> chat.messageLog.getText().toString().endsWith("\n" + first + "\n" + second));
    }

    @Test
    public void emptyInputSendsNothing() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        chat.findViewById(R.id.sendButton).performClick();
        // pollTask stays null, so the empty send started no request loop.
        assertNull(chat.pollTask);
        assertFalse(chat.messageLog.getText().toString().contains("\n"));
    }
}
