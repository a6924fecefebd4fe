/*
 * Checks that LocalPlayer turns keys into server requests, one frame at a time. Each frame adds
 * newly pressed keys to a UserInput and lets LocalPlayer fill a message queue. The queued messages
 * then run against a RecordingConnection, and the frame returns the requests that were recorded. A
 * key stays pressed across frames until setKeyReleased is called, so each arrow is released before
 * the next one is pressed.
 */
package mud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import mud.client.messages.Message;
import mud.client.view.GameView;
import mud.common.image.ImageRect;
import mud.common.objects.Player;
import mud.common.objects.WalkActivity;

/**
 * Keys turn into requests for the server.
 */
public class LocalPlayerTest {
    private RecordingConnection server = new RecordingConnection();
    private UserInput input = new UserInput();
    private LocalPlayer local = new LocalPlayer(new GameView());
    private Player player = new Player(7, "p", new ImageRect("sprite.png", 0, 0, 32, 32), 100);

    /**
     * The shared call log is cleared before the messages run, so the frame returns only its own
     * requests; it returns a copy because the next frame clears the log again.
     */
    private List<String> frame(Integer... pressed) throws Exception {
        input.add(List.of(pressed), Collections.<Integer>emptyList());
        List<Message> queue = new ArrayList<Message>();
        local.update(input, queue);
        server.calls.clear();
        for (Message m : queue) m.execute(server);
        return new ArrayList<String>(server.calls);
    }

    @Test
    public void arrowsMoveAndZAttacksOncePerPress() throws Exception {
        player.setPos(5, 5);
        local.setPlayer(player);

        // Up lowers y, so the player at (5,5) asks for (5,4). RecordingConnection never moves the
        // player, so the left arrow still starts from (5,5) and gives (4,5).
        assertEquals(List.of("move 5,4"), frame(KeyEvent.VK_UP));
        input.setKeyReleased(KeyEvent.VK_UP);
        assertEquals(List.of("move 4,5"), frame(KeyEvent.VK_LEFT));
        input.setKeyReleased(KeyEvent.VK_LEFT);
        assertEquals(List.of("move 5,6"), frame(KeyEvent.VK_DOWN));
        input.setKeyReleased(KeyEvent.VK_DOWN);
        assertEquals(List.of("move 6,5"), frame(KeyEvent.VK_RIGHT));
        // No key is newly pressed here, but RIGHT has not been released, so the move is asked for
        // again.
        assertEquals("a held arrow keeps moving", List.of("move 6,5"), frame());
        input.setKeyReleased(KeyEvent.VK_RIGHT);

        assertEquals(List.of("attack"), frame(KeyEvent.VK_Z));
        assertTrue("a held Z attacks once", frame().isEmpty());
    }

    @Test
    public void noRequestsWhileThePlayerWalks() throws Exception {
        local.setPlayer(player);
        // While the player has a walk activity, neither an arrow nor Z queues anything.
        player.setActivity(new WalkActivity(1, 0));
        assertTrue(frame(KeyEvent.VK_UP, KeyEvent.VK_Z).isEmpty());
    }
}
