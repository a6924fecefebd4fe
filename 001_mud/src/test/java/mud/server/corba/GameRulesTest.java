/*
 * Plays the game's rules through one shared ServerImpl with its broadcaster and monster threads
 * running, on the rooms written by GameData.create. Each test logs in through recording Client
 * proxies, acts through the server's methods, and then waits for the events pushed to those
 * proxies. Because the threads deliver events asynchronously, the checks poll with GameData.await
 * instead of reading once. An @After step logs every connection out, so each test starts with no
 * users even though the server stays up for the whole class.
 */
package mud.server.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import mud.common.Constants;
import mud.common.Direction;
import mud.common.Utils;
import mud.common.idl.clients.Client;
import mud.common.idl.clients.Event;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
import mud.common.items.Armor;
import mud.common.items.Item;
import mud.common.items.UsableItem;
import mud.common.loader.RoomLoader;
import mud.common.objects.GameObject;
import mud.common.objects.Monster;
import mud.common.objects.Player;
import mud.common.objects.Treasure;
import mud.common.room.Room;
import mud.server.EventBroadcaster;
import mud.server.GameData;

/**
 * The game's rules through ServerImpl and GameLogic, on the rooms RoomSaveTest makes, with the
 * server's own broadcaster and monster threads running.
 */
public class GameRulesTest {
    /**
     * Shared by every test in the class; only logoutAll keeps one test's sessions from showing up
     * in the next.
     */
    private static ServerImpl server;

    /**
     * JUnit creates a new instance for each test, so these lists start empty every time.
     */
    private List<Event> aEvents = new ArrayList<Event>();
    private List<Event> bEvents = new ArrayList<Event>();

    @BeforeClass
    public static void startServer() throws Exception {
        GameData.create();
        server = new ServerImpl(null, Constants.BroadCastThreads);
    }

    @After
    public void logoutAll() throws InvalidSecurityToken {
        for (ClientConnection c : server.getAllConnections()) server.logout(c.getId());
    }

    /** A client that records what the broadcaster pushes to it. */
    private static Client client(List<Event> events) {
        // Any call other than pushEvent fails, so the test notices if the server uses the client
        // in some other way.
        return (Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[] {Client.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("pushEvent")) throw new UnsupportedOperationException();
                    // Broadcaster threads add to the list while the test thread reads it; both
                    // sides lock the list.
                    synchronized (events) {
                        events.add((Event) args[0]);
                    }
                    return null;
                });
    }

    private static int login(String name, String password, Client client) {
        // The name array is 64 chars long, the same fixed length as uname_t; the password array is
        // 32.
        return server.login(Utils.createFixedLengthCharArray(name, 64),
                Utils.createFixedLengthCharArray(password, 32), client);
    }

    /**
     * Fails the test if no event of this type shows up within GameData.await's 15 seconds;
     * otherwise returns the newest one.
     */
    private static Event last(List<Event> events, int type) throws InterruptedException {
        assertTrue("event " + type, GameData.await(() -> lastOrNull(events, type) != null));
        return lastOrNull(events, type);
    }

    private static Event lastOrNull(List<Event> events, int type) {
        synchronized (events) {
            // Scanning from the end returns the most recent event of the type.
            for (int n = events.size() - 1; n >= 0; n--) {
                if (events.get(n).discriminator() == type) return events.get(n);
            }
            return null;
        }
    }

    private static Player player(int id) {
        return server.getUser(id).getPlayer();
    }

    private static void waitForWalk(Player p) throws InterruptedException {
        // A walk is over once the player has no activity left.
        assertTrue(GameData.await(() -> p.getActivity() == null));
    }

    @Test
    public void loginPlacesAnEquippedPlayerInRoomOneAndTellsEveryone() throws Exception {
        // A wrong password gives session id 0, not an exception.
        assertEquals(0, login("sampleuser", "wrong", client(aEvents)));

        // The new player gets 100 hp, attack 2 from the Spork, defense 1 from Lousy Armor, and a
        // place in room 1 at (1,1).
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        assertNotEquals(0, a);
        Player pa = player(a);
        assertEquals(100, pa.getHp());
        assertEquals("Spork", pa.getWeapon().getName());
        assertEquals(2, pa.getAttack());
        assertEquals("Lousy Armor", pa.getArmor().getName());
        assertEquals(1, pa.getDefense());
        assertEquals(1, pa.getRoom().getId());
        assertEquals(1, pa.getX());
        assertEquals(1, pa.getY());

        Room sent = new RoomLoader().loadRoom(last(aEvents, Constants.SERVER_EVENT_ROOM_INIT).roomInitEvent().room_xml);
        assertEquals(1, sent.getId());
        assertTrue(sent.getObjectById(a) instanceof Player);
        assertTrue(GameData.chatArrived(aEvents, "sampleuser has joined the server"));

        int b = login("second", "secret", client(bEvents));
        // When b logs in, a's client is sent b's player as an add-object event.
        GameObject added = new RoomLoader().loadObject(last(aEvents, Constants.SERVER_EVENT_ADD_OBJECT).addObjectEvent().object_xml);
        assertEquals(b, added.getId());
        last(bEvents, Constants.SERVER_EVENT_ROOM_INIT);
        assertTrue(GameData.chatArrived(aEvents, "second has joined the server"));
    }

    @Test
    public void moveStepsOneTileTurnsAtWallsAndTransports() throws Exception {
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        Player p = player(a);

        // The wall north of (1,1) only turns the player.
        assertFalse(server.move(a, 1, 0));
        assertEquals(Direction.NORTH, p.getDirection());
        assertEquals(1, p.getY());

        // Only a step of one tile along an axis is allowed; both (2,2) and (2,4) are refused.
        assertFalse("diagonal", server.move(a, 2, 2));
        assertFalse("a jump", server.move(a, 2, 4));
        // The room's monster may stand on one of the two free tiles.
        int ty = p.getRoom().getTile(2, 1).isFree() ? 1 : 2;
        int tx = ty == 1 ? 2 : 1;
        assertTrue(server.move(a, tx, ty));
        assertEquals(tx, p.getX());
        assertEquals(ty, p.getY());
        assertTrue("the move sent", GameData.await(() -> {
            synchronized (aEvents) {
                return aEvents.stream().anyMatch(e -> e.discriminator() == Constants.SERVER_EVENT_MOVE
                        && e.moveEvent().object_id == a);
            }
        }));
        // A second move is refused while the first walk still holds the player's activity.
        assertFalse("a walk is under way", server.move(a, tx + 1, ty));

        waitForWalk(p);
        // Puts the player in room 1 at (1,7), facing west and next to (0,7).
        server.setPlayerRoom(p, 1, 1, 7, Direction.WEST);
        // Stepping onto (0,7) in room 1 moves the player to (18,7) in room 2, and the server then
        // sends room 2's init event.
        assertTrue(server.move(a, 0, 7));
        assertEquals(2, p.getRoom().getId());
        assertEquals(18, p.getX());
        assertEquals(7, p.getY());
        assertTrue("room 2 sent", GameData.await(() -> {
            Event init = lastOrNull(aEvents, Constants.SERVER_EVENT_ROOM_INIT);
            return init != null && init.roomInitEvent().room_xml.startsWith("<room id=\"2\"");
        }));
    }

    @Test
    public void attackTradesBlowsAndADeadMonsterDropsItsLoot() throws Exception {
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        Player p = player(a);
        // Puts the player in room 2 at (10,7), facing south; the monster thread then moves the
        // monster next to the player.
        server.setPlayerRoom(p, 2, 10, 7, Direction.SOUTH);
        Room room = p.getRoom();
        Monster monster = null;
        for (GameObject o : room.getObjects()) if (o instanceof Monster) monster = (Monster) o;
        Monster m = monster;

        // The monster comes to a tile beside the player and stays there.
        assertTrue(GameData.await(() -> Math.abs(m.getX() - p.getX()) + Math.abs(m.getY() - p.getY()) == 1
                && m.getActivity() == null));
        int mx = m.getX(), my = m.getY();
        // The monster's tile is taken, so this call only turns the player toward the monster.
        assertFalse("turning towards it", server.move(a, mx, my));

        int hits = 0;
        // Each blow takes 2 off the monster and each reply takes 1 off the player (the monster's
        // attack of 2 less defense 1). From 20 hp that is 10 rounds, ending with the player at 90.
        // Math.max keeps the check working if hp falls below 0.
        while (m.getHp() > 0) {
            assertTrue(server.attack(a));
            hits++;
            assertEquals(20 - 2 * hits, Math.max(0, m.getHp()));
            assertEquals(100 - hits, p.getHp());
        }
        assertEquals(10, hits);
        assertTrue(GameData.chatArrived(aEvents, "sampleuser attacks the monster for 2 damage"));
        assertTrue(GameData.chatArrived(aEvents, "the monster attacks sampleuser for 1 damage"));
        assertTrue(GameData.chatArrived(aEvents, "the monster has died."));

        // The dead monster leaves the room and a treasure holding its Slimy Armor takes its tile;
        // clients get the treasure as an add-object event.
        assertNull(room.getObjectById(m.getId()));
        List<GameObject> onTile = room.getTile(mx, my).getObjects();
        assertEquals(1, onTile.size());
        Treasure bag = (Treasure) onTile.get(0);
        assertEquals("Slimy Armor", bag.getInventory().getItems().get(0).getName());
        GameObject sent = new RoomLoader().loadObject(last(aEvents, Constants.SERVER_EVENT_ADD_OBJECT).addObjectEvent().object_xml);
        assertEquals(bag.getId(), sent.getId());

        // With the monster gone, there is nothing on the tile ahead to attack.
        assertFalse("no creature ahead any more", server.attack(a));
    }

    @Test
    public void damageIsNeverNegativeAndPlayersDoNotStrikeBack() throws Exception {
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        int b = login("second", "secret", client(bEvents));
        // An attack of 2 against this armor's 5 would come out at -3; b's hp staying at 100 and
        // the message saying 0 show that damage stops at 0.
        player(b).getInventory().addItem(new Armor(9001, "Thick Armor", 5));
        // The two players stand side by side at (5,5) and (6,5), facing each other.
        server.setPlayerRoom(player(a), 1, 5, 5, Direction.EAST);
        server.setPlayerRoom(player(b), 1, 6, 5, Direction.WEST);

        assertTrue(server.attack(a));
        assertEquals(100, player(b).getHp());
        // The attacker loses no hp, so a player does not strike back.
        assertEquals(100, player(a).getHp());
        assertTrue(GameData.chatArrived(bEvents, "sampleuser attacks second for 0 damage"));
    }

    @Test
    public void takeMovesAnItemFromTheTreasureAhead() throws Exception {
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        Player p = player(a);
        // Puts the player in room 2 at (1,2), facing north toward the treasure at (1,1).
        server.setPlayerRoom(p, 2, 1, 2, Direction.NORTH);
        Treasure treasure = (Treasure) p.getRoom().getTile(1, 1).getObjects().get(0);
        Item armor = treasure.getInventory().getItems().get(0);

        // The treasure offers no action for an id other than its item's, so the call returns
        // false.
        assertFalse("no such action", server.action(a, treasure.getId(), armor.getId() + 1));
        assertTrue(server.action(a, treasure.getId(), armor.getId()));
        assertTrue(p.getInventory().getItems().contains(armor));
        assertTrue(treasure.getInventory().isEmpty());
        assertEquals(treasure.getId(), last(aEvents, Constants.SERVER_EVENT_USE_ACTION).useActionEvent().target_id);
    }

    @Test
    public void useItemUsesUpAUsableItemOnly() throws Exception {
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        Player p = player(a);
        UsableItem rope = new UsableItem(9003, "Rope");
        // Only this anonymous subclass returns true from canUse; the rope keeps UsableItem's own
        // answer, which the test expects to refuse.
        UsableItem potion = new UsableItem(9002, "Potion") {
            @Override
            public boolean canUse() {
                return true;
            }
        };
        p.getInventory().addItem(rope);
        p.getInventory().addItem(potion);

        // A weapon is not a usable item, so using it fails.
        assertFalse("a weapon is not usable", server.useItem(a, p.getWeapon().getId()));
        assertFalse("nor is an item that can't be used now", server.useItem(a, rope.getId()));
        assertTrue(server.useItem(a, potion.getId()));
        assertFalse(p.getInventory().getItems().contains(potion));
        assertEquals(potion.getId(), last(aEvents, Constants.SERVER_EVENT_USE).useEvent().item_id);
    }

    @Test
    public void chatReachesEveryUserAndUsersAreListed() throws Exception {
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        login("second", "secret", client(bEvents));

        // The chat text is passed as a fixed 256-char array.
        server.sendMessage(a, Utils.createFixedLengthCharArray("hello there", 256));
        assertTrue(GameData.chatArrived(aEvents, "sampleuser", "hello there"));
        assertTrue(GameData.chatArrived(bEvents, "sampleuser", "hello there"));

        List<String> names = new ArrayList<String>();
        for (char[] name : server.getUsers(a)) {
            // Each name comes back as 64 chars. trim drops the padding, which is at or below a
            // space, and the sort makes the check independent of the server's order.
            assertEquals(64, name.length);
            names.add(new String(name).trim());
        }
        names.sort(null);
        assertEquals(List.of("sampleuser", "second"), names);
    }

    @Test
    public void logoutLeavesTheRoomAndTellsEveryone() throws Exception {
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", client(aEvents));
        login("second", "secret", client(bEvents));

        server.logout(a);
        assertFalse(server.isLoggedIn(a));
        // Logging a out removes its player from b's view and sends a chat line.
        assertEquals(a, last(bEvents, Constants.SERVER_EVENT_REMOVE_OBJECT).removeObjectEvent().object_id);
        assertTrue(GameData.chatArrived(bEvents, "sampleuser has been logged out"));
        try {
            // The id is no longer a live session, so a second logout throws InvalidSecurityToken.
            server.logout(a);
            fail("logged out twice");
        } catch (InvalidSecurityToken expected) {
        }
    }

    @Test
    public void theBroadcasterLogsOutAClientItCannotReach() throws Exception {
        // Every push to this client throws COMM_FAILURE.
        Client gone = (Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[] {Client.class},
                (proxy, method, args) -> {
                    throw new org.omg.CORBA.COMM_FAILURE();
                });
        int a = login("sampleuser", "PASSWORD_PLACEHOLDER", gone);
        // The broadcaster's failed push logs the user out, so the session ends without any call
        // from the test.
        assertTrue(GameData.await(() -> !server.isLoggedIn(a)));
    }

    @Test
    public void aRestartedBroadcasterKeepsOnePoolOfWorkers() throws Exception {
        EventBroadcaster broadcaster = EventBroadcaster.getInstance();
        broadcaster.stop();
        broadcaster.start();
        // Counts the threads that have a frame in one of EventBroadcaster's nested classes, which
        // are named with "$". After a stop and a start there must be exactly BroadCastThreads of
        // them, not a second pool on top of the first.
        assertTrue(GameData.await(() -> Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(EventBroadcaster.class.getName() + "$")))
                .count() == Constants.BroadCastThreads));
    }

    @Test
    public void aSessionThatIsNotLoggedInIsRefused() {
        // No login in this test returned this id, so every call below must throw
        // InvalidSecurityToken.
        int stale = 42;
        try {
            server.move(stale, 1, 2);
            fail("move");
        } catch (InvalidSecurityToken expected) {
        }
        try {
            server.attack(stale);
            fail("attack");
        } catch (InvalidSecurityToken expected) {
        }
        try {
            server.action(stale, 1, 1);
            fail("action");
        } catch (InvalidSecurityToken expected) {
        }
        try {
            server.useItem(stale, 1);
            fail("useItem");
        } catch (InvalidSecurityToken expected) {
        }
    }
}
