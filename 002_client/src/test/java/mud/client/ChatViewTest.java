/*
 * Drives the Swing ChatView against a RecordingConnection, on the event thread through
 * invokeAndWait. The helpers search the component tree for a component by type or a button by
 * label. One test checks that the Send button follows the text field, that Enter or Send sends the
 * trimmed text and clears the field, and that the history shows the newest line first. The other
 * checks that the Users button shows and hides a list of users in the enclosing frame.
 */
package mud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The chat panel: sending, the history, and the Users list beside the game.
 */
public class ChatViewTest {

    /**
     * Searches depth-first and includes nested containers, so components inside inner panels are
     * found as well.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }

    static JButton button(Container c, String text) {
        for (JButton b : find(c, JButton.class)) if (b.getText().equals(text)) return b;
        // Throwing AssertionError makes a missing button fail the test like any assertion.
        throw new AssertionError("no button " + text);
    }

    @Test
    public void sendIsEnabledByTextAndEnterOrSendSends() throws Exception {
        RecordingConnection server = new RecordingConnection();
        // invokeAndWait rethrows a failed assertion as InvocationTargetException, so the test
        // still fails.
        SwingUtilities.invokeAndWait(() -> {
            ChatView chat = new ChatView(server, null);
            JTextField input = find(chat, JTextField.class).get(0);
            JButton send = button(chat, "Send");
            assertFalse(send.isEnabled());
            // Text made only of spaces leaves Send disabled.
            input.setText("   ");
            assertFalse(send.isEnabled());

            input.setText("hello");
            assertTrue(send.isEnabled());
            // postActionEvent has the same effect as pressing Enter in the field.
            input.postActionEvent();
            assertEquals(List.of("say hello"), server.calls);
            assertEquals("", input.getText());
            assertFalse(send.isEnabled());

            input.setText(" again ");
            send.doClick();
            // The surrounding spaces are trimmed before the text is sent as "say again".
            assertEquals(List.of("say hello", "say again"), server.calls);

            chat.appendText("first");
            chat.appendText("<b>second</b>");
            String history = find(chat, HtmlLabel.class).get(0).getPlainText();
            // The newer line comes before the older one, and the markup shows up in the label's
            // plain text.
            assertTrue(history, history.indexOf("<b>second</b>") < history.indexOf("first"));
        });
    }

    @Test
    public void usersButtonShowsAndHidesTheUserList() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            ChatView chat = new ChatView(new RecordingConnection(), frame);
            frame.add(chat);
            JButton users = button(chat, "Users");

            // The first click adds one list of the two logged-in users to the frame, with "second"
            // at index 1.
            users.doClick();
            List<JList> lists = find(frame.getContentPane(), JList.class);
            assertEquals(1, lists.size());
            assertEquals(2, lists.get(0).getModel().getSize());
            assertEquals("second", lists.get(0).getModel().getElementAt(1));

            // The second click removes the list from the frame again.
            users.doClick();
            assertTrue(find(frame.getContentPane(), JList.class).isEmpty());
            frame.dispose();
        });
    }
}
