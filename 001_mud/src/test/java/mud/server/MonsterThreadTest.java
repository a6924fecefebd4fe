/*
 * Runs one updateMonster step of MonsterThread on a fresh copy of room1.xml, whose single monster
 * starts at (10,3). A server is created once for the class because the thread and GameLogic both
 * need it. Each test adds players and walls to the room by hand and then checks where the monster
 * stands after exactly one step.
 */
package mud.server;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import mud.common.Constants;
import mud.common.image.ImageRect;
import mud.common.loader.RoomLoader;
import mud.common.objects.GameObject;
import mud.common.objects.Monster;
import mud.common.objects.Player;
import mud.common.room.Room;
import mud.server.corba.GameLogic;
import mud.server.corba.ServerImpl;

/**
 * One pass of a room's monster thread over room1.xml as RoomSaveTest makes it (its monster at
 * (10,3)).
 */
public class MonsterThreadTest {
    private static ServerImpl server;
    private Room room;
    private Monster monster;
    private MonsterThread thread;

    @BeforeClass
    public static void startServer() throws Exception {
        // Writes users.xml and the room files into the working directory before the server reads
        // them.
        GameData.create();
        server = new ServerImpl(null, Constants.BroadCastThreads);
    }

    @Before
    public void loadRoom() throws Exception {
        // The room is parsed again for each test, so walls set by one test do not leak into the
        // next.
        room = new RoomLoader().loadRoom(GameData.room("room1.xml"));
        for (GameObject o : room.getObjects()) if (o instanceof Monster) monster = (Monster) o;
        thread = new MonsterThread(server, new GameLogic(server), room);
    }

    private void player(int id, int x, int y) {
        Player p = new Player(id, "p" + id, new ImageRect("sprite.png", 0, 0, 32, 32), 100);
        room.addObject(p);
        p.setPos(x, y);
    }

    @Test
    public void stepsTowardTheNearestPlayerItCanReach() {
        // The nearer player is walled in; the monster heads for the farther one.
        player(1, 12, 3);
        // These four walls box in (12,3) on every side. Player 1 is two tiles away but out of
        // reach, so the monster should go for player 2 at (10,8), five tiles south, and step to
        // (10,4).
        room.getTile(11, 3).setSolid(true);
        room.getTile(13, 3).setSolid(true);
        room.getTile(12, 2).setSolid(true);
        room.getTile(12, 4).setSolid(true);
        player(2, 10, 8);

        thread.updateMonster(monster);
        assertEquals(10, monster.getX());
        assertEquals(4, monster.getY());
    }

    @Test
    public void stepsOneTileSomewhereWithoutAPlayer() {
        thread.updateMonster(monster);
        // With no player in the room the monster still moves, and its new tile is exactly one step
        // (Manhattan distance 1) from (10,3).
        assertEquals(1, Math.abs(monster.getX() - 10) + Math.abs(monster.getY() - 3));
    }
}
