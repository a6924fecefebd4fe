/*
 * Checks each kind of client event on a room loaded from RoomSaveTest's room2.xml, through
 * ServerEventHandler.process. Before each test the room is rebuilt from a room-init event and a
 * fresh player is added one tile below the treasure. The tests then cover turns and walks, attacks
 * that remove a dead creature, objects added from XML and removed by id, and the inventory events
 * take, pickup, use and drop.
 */
package mud.common.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import mud.common.Direction;
import mud.common.idl.clients.Event;
import mud.common.idl.clients.EventPackage.AddObjectEvent;
import mud.common.idl.clients.EventPackage.AttackEvent;
import mud.common.idl.clients.EventPackage.DropEvent;
import mud.common.idl.clients.EventPackage.MoveEvent;
import mud.common.idl.clients.EventPackage.PickupEvent;
import mud.common.idl.clients.EventPackage.RemoveObjectEvent;
import mud.common.idl.clients.EventPackage.RoomInitEvent;
import mud.common.idl.clients.EventPackage.UseActionEvent;
import mud.common.idl.clients.EventPackage.UseEvent;
import mud.common.image.ImageRect;
import mud.common.items.Armor;
import mud.common.items.Item;
import mud.common.items.UsableItem;
import mud.common.objects.Monster;
import mud.common.objects.Player;
import mud.common.objects.Treasure;
import mud.common.objects.WalkActivity;
import mud.common.room.Room;
import mud.server.GameData;
import mud.server.test.RoomSaveTest;

/**
 * The server's events applied to room2.xml as RoomSaveTest makes it (a treasure at (1,1) and a
 * monster at (15,9)), the way both the server and the client apply them.
 */
public class ServerEventHandlerTest {
    private Room room;
    private Player player;

    @Before
    public void loadRoom() throws Exception {
        // Writes room2.xml anew before each test, so moves and kills from one test do not carry
        // over into the next.
        new RoomSaveTest().run(new File("roomSaveTest"));
        Event init = new Event();
        init.roomInitEvent(new RoomInitEvent(GameData.room("room2.xml")));
        // A room-init event needs no current room and returns the room it builds; the other events
        // change the room they are given.
        room = ServerEventHandler.process(null, init);
        player = new Player(7, "p", new ImageRect("sprite.png", 0, 0, 32, 32), 100);
        room.addObject(player);
        player.setPos(1, 2);
    }

    private Monster monster() {
        // RoomSaveTest puts the monster alone on (15,9), so this holds only while the monster has
        // not moved; tests fetch it first.
        return (Monster) room.getTile(15, 9).getObjects().get(0);
    }

    @Test
    public void roomInitLoadsTheRoomAndMoveWalksOrTurns() throws Exception {
        assertEquals(2, room.getId());
        Monster m = monster();

        Event turn = new Event();
        // The target (15,9) is the monster's own tile, so only its direction changes and no walk
        // starts.
        turn.moveEvent(new MoveEvent(15, 9, Direction.NORTH.asInt(), m.getId()));
        ServerEventHandler.process(room, turn);
        assertEquals(Direction.NORTH, m.getDirection());
        assertNull("a turn is no walk", m.getActivity());

        Event move = new Event();
        // One tile east of (15,9), so the monster changes tile, faces east and starts a
        // WalkActivity.
        move.moveEvent(new MoveEvent(16, 9, Direction.EAST.asInt(), m.getId()));
        ServerEventHandler.process(room, move);
        assertSame(m, room.getTile(16, 9).getObjects().get(0));
        assertTrue(room.getTile(15, 9).getObjects().isEmpty());
        assertEquals(Direction.EAST, m.getDirection());
        assertTrue(m.getActivity() instanceof WalkActivity);
    }

    @Test
    public void attackDealsDamageAndObjectsComeAndGo() throws Exception {
        Monster m = monster();
        Event attack = new Event();
        // The assertions show the third value is taken off the player's 100 hp (leaving 97) and
        // the fourth off the monster's 20 hp (leaving 0).
        attack.attackEvent(new AttackEvent(player.getId(), m.getId(), 3, 20));
        ServerEventHandler.process(room, attack);
        assertEquals(97, player.getHp());
        assertNull("a creature at 0 hp leaves the room", room.getObjectById(m.getId()));
        assertTrue(room.getTile(15, 9).getObjects().isEmpty());

        Treasure bag = new Treasure(55, new ImageRect("sprite.png", 128, 0, 32, 32));
        bag.setPos(4, 4);
        Event add = new Event();
        // The object travels as the same XML that a room stores for its objects; id 55 is then
        // used to remove it.
        add.addObjectEvent(new AddObjectEvent(bag.toXml().toXmlString()));
        ServerEventHandler.process(room, add);
        assertTrue(room.getTile(4, 4).getObjects().get(0) instanceof Treasure);

        Event remove = new Event();
        remove.removeObjectEvent(new RemoveObjectEvent(55));
        ServerEventHandler.process(room, remove);
        assertNull(room.getObjectById(55));
        assertTrue(room.getTile(4, 4).getObjects().isEmpty());
    }

    @Test
    public void inventoryEventsMoveAndUseUpItems() throws Exception {
        Treasure treasure = (Treasure) room.getTile(1, 1).getObjects().get(0);
        Item dusty = treasure.getInventory().getItems().get(0);
        Event take = new Event();
        // Taking the armor from the treasure also makes it the player's armor.
        take.useActionEvent(new UseActionEvent(player.getId(), treasure.getId(), dusty.getId()));
        ServerEventHandler.process(room, take);
        assertTrue(treasure.getInventory().isEmpty());
        assertEquals(dusty.getId(), player.getArmor().getId());

        Event pickup = new Event();
        // A pickup carries the item itself as XML, so the player gains an item the room never
        // held.
        pickup.pickupEvent(new PickupEvent(new UsableItem(60, "Potion").toXml().toXmlString(), player.getId()));
        ServerEventHandler.process(room, pickup);
        assertEquals("Potion", player.getInventory().getItemById(60).getName());

        Event use = new Event();
        use.useEvent(new UseEvent(60, player.getId()));
        ServerEventHandler.process(room, use);
        assertNull(player.getInventory().getItemById(60));

        // The rope is added straight to the inventory, so the drop event is the only event that
        // touches it.
        player.getInventory().addItem(new UsableItem(61, "Rope"));
        Event drop = new Event();
        drop.dropEvent(new DropEvent(61, player.getId()));
        ServerEventHandler.process(room, drop);
        assertNull(player.getInventory().getItemById(61));
        assertFalse(player.getInventory().getItems().isEmpty());
        // The taken armor is still in the inventory, so the drop removed only the rope.
        assertTrue(player.getInventory().getItems().get(0) instanceof Armor);

        // An item that is not usable drops too.
        drop.dropEvent(new DropEvent(dusty.getId(), player.getId()));
        // The same Event is reused with a new drop branch, this time for the equipped armor.
        ServerEventHandler.process(room, drop);
        assertTrue(player.getInventory().getItems().isEmpty());
    }
}
