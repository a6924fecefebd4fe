/*
 * Checks the context menu that X opens over the game view, and the requests its entries queue.
 * localPlayer shows a GameView in a real frame and wraps the player in a LocalPlayer. Each frame
 * runs one update, sends the queued messages to a RecordingConnection, releases the keys again and
 * waits for the Swing event thread. shown finds the open menu through Swing's default
 * MenuSelectionManager.
 */
package mud.client.view.contextmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import mud.client.LocalPlayer;
import mud.client.RecordingConnection;
import mud.client.UserInput;
import mud.client.messages.Message;
import mud.client.view.GameView;
import mud.common.Direction;
import mud.common.image.ImageRect;
import mud.common.items.Armor;
import mud.common.items.Weapon;
import mud.common.loader.RoomLoader;
import mud.common.objects.Player;
import mud.common.objects.Treasure;
import mud.common.room.GameTile;
import mud.common.room.Room;
import mud.server.test.RoomSaveTest;

/**
 * X opens the context menu over the game; its entries and the request a Take entry queues.
 */
public class ContextMenuTest {
    /**
     * One window per test, disposed after the test so no menu or view is left over for the next
     * one.
     */
    private JFrame frame = new JFrame();
    private UserInput input = new UserInput();
    private RecordingConnection server = new RecordingConnection();

    @After
    public void close() {
        frame.dispose();
    }

    private void frame(LocalPlayer local, Integer... pressed) throws Exception {
        input.add(List.of(pressed), Collections.<Integer>emptyList());
        List<Message> queue = new ArrayList<Message>();
        local.update(input, queue);
        for (Message m : queue) m.execute(server);
        // Releasing the keys after every frame makes the next frame with the same key a fresh
        // press; the second X, for example, closes the menu instead of counting as held.
        for (Integer key : pressed) input.setKeyReleased(key);
        // The empty task only returns once the event thread has handled everything queued before
        // it, so the menu has been shown or hidden before the assertions run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The player as the client's own, over a game view shown in a window. */
    private LocalPlayer localPlayer(Player player) throws Exception {
        GameView view = new GameView();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(view);
            frame.pack();
            frame.setVisible(true);
        });
        LocalPlayer local = new LocalPlayer(view);
        local.setPlayer(player);
        return local;
    }

    private static ContextMenu shown() {
        // While a popup is open, it is the first element of the selected path; with nothing open
        // the path is empty and shown returns null.
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        return path.length > 0 && path[0] instanceof ContextMenu ? (ContextMenu) path[0] : null;
    }

    private static List<String> labels(JMenu menu) {
        List<String> labels = new ArrayList<String>();
        for (int n = 0; n < menu.getItemCount(); n++) labels.add(menu.getItem(n).getText());
        return labels;
    }

    @Test
    public void menuListsTheInventoryAndTheActionsAhead() throws Exception {
        new RoomSaveTest().run(new File("roomSaveTest"));
        Room room = new RoomLoader().loadRoom(new String(Files.readAllBytes(Paths.get("roomSaveTest", "room2.xml"))));
        Player player = new Player(7, "p", new ImageRect("sprite.png", 0, 0, 32, 32), 100);
        player.getInventory().addItem(new Weapon(1, "Spork", 2));
        player.getInventory().addItem(new Armor(2, "Lousy Armor", 1));
        player.getInventory().addItem(new Armor(3, "Paper Armor", 0));
        room.addObject(player);
        // The player stands at (1,2) facing north, so the tile ahead is (1,1), and the Action
        // submenu offers what that tile holds.
        player.setPos(1, 2);
        player.setDirection(Direction.NORTH);
        // In room2 the first object on tile (1,1) is the treasure, which holds the Dusty Armor.
        Treasure treasure = (Treasure) room.getTile(1, 1).getObjects().get(0);

        LocalPlayer local = localPlayer(player);

        frame(local, KeyEvent.VK_X);
        ContextMenu menu = shown();
        assertTrue(menu.isVisible());
        JMenu inventory = (JMenu) menu.getComponent(0);
        JMenu action = (JMenu) menu.getComponent(1);
        assertEquals("Inventory", inventory.getText());
        assertEquals(List.of("(E) Spork (+2 atk)", "(E) Lousy Armor (+1 def)", "Paper Armor (+0 def)"), labels(inventory));
        assertEquals(List.of("Take Dusty Armor (+3 def)"), labels(action));
        assertEquals("Exit", ((JMenuItem) menu.getComponent(2)).getText());

        frame(local, KeyEvent.VK_Z);
        // Z does queue a request while the menu is open, but no attack reaches the connection.
        assertTrue("no attack while the menu is open", server.calls.isEmpty());

        SwingUtilities.invokeAndWait(() -> action.getItem(0).doClick());
        // The click only queues the request with LocalPlayer; it reaches the connection during the
        // next update, as "action <treasure id>,<item id>".
        frame(local);
        int dusty = treasure.getInventory().getItems().get(0).getId();
        assertEquals(List.of("action " + treasure.getId() + "," + dusty), server.calls);

        frame(local, KeyEvent.VK_X);
        assertFalse(menu.isVisible());
    }

    @Test
    public void anEmptyInventoryAndNoActionsAreSaidSo() throws Exception {
        // A room of one row with two tiles and no objects except the player, so there are no items
        // to list and nothing lies ahead.
        Room room = new Room(1, new GameTile[][] {
            {new GameTile(null), new GameTile(null)}});
        Player player = new Player(7, "p", null, 100);
        room.addObject(player);
        LocalPlayer local = localPlayer(player);
        SwingUtilities.invokeAndWait(() -> {
            ContextMenu menu = new ContextMenu();
            // The menu is shown directly, without X, and it still fills both submenus from the
            // LocalPlayer.
            menu.show(local, frame.getContentPane(), 0, 0);
            assertTrue(labels((JMenu) menu.getComponent(0)).get(0).contains("no items in inventory"));
            assertTrue(labels((JMenu) menu.getComponent(1)).get(0).contains("no actions possible"));
            ((JMenuItem) menu.getComponent(2)).doClick();
            assertFalse(menu.isVisible());
        });
    }
}
