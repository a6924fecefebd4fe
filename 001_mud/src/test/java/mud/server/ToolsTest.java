/*
 * Runs the two data generators and checks what they write. ServerImpl.main writes users.xml, and
 * RoomSaveTest.main writes room1.xml and room2.xml plus copies that were loaded and saved again.
 * Comparing each room with its resaved copy checks that RoomLoader and the save code round-trip
 * the XML unchanged. Room 2 is then loaded to check its size, walls, tile images, transporter,
 * treasure and monster.
 */
package mud.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

import mud.common.Direction;
import mud.common.loader.RoomLoader;
import mud.common.objects.Monster;
import mud.common.objects.Transporter;
import mud.common.objects.Treasure;
import mud.common.room.Room;
import mud.server.corba.ServerImpl;
import mud.server.test.RoomSaveTest;

/**
 * The generators of the server's data, and the room XML they round-trip through RoomLoader.
 */
public class ToolsTest {

    @Test
    public void serverImplMainWritesTheSampleAccount() throws Exception {
        // With no arguments, the users file it writes holds exactly one account.
        ServerImpl.main(new String[0]);
        Properties users = new Properties();
        try (InputStream in = new FileInputStream("users.xml")) {
            users.loadFromXML(in);
        }
        assertEquals(1, users.size());
        assertEquals("PASSWORD_PLACEHOLDER", users.getProperty("sampleuser"));
    }

    @Test
    public void roomSaveTestWritesRoomsThatLoadAndSaveAgainUnchanged() throws Exception {
        // Equal strings mean loading and then saving a room changes none of its XML.
        RoomSaveTest.main(new String[0]);
        assertEquals(GameData.room("room1.xml"), GameData.room("room1-resaved.xml"));
        assertEquals(GameData.room("room2.xml"), GameData.room("room2-resaved.xml"));

        Room room = new RoomLoader().loadRoom(GameData.room("room2.xml"));
        assertEquals(2, room.getId());
        assertEquals(20, room.getWidth());
        assertEquals(15, room.getHeight());
        // The corner is a wall, while (1,1), where the treasure stands, can be walked on.
        assertTrue(room.getTile(0, 0).isSolid());
        assertTrue(!room.getTile(1, 1).isSolid());
        // The tile's image prints in ImageRect's "filename,x,y,w,h" form.
        assertEquals("tileset.png,32,0,32,32", room.getTile(5, 5).getImage().toString());

        // The transporter on room 2's west edge leads to (18,7) in room 1.
        Transporter west = (Transporter) room.getTile(0, 7).getObjects().get(0);
        assertEquals(1, west.getTargetRoomId());
        assertEquals(18, west.getTargetX());
        assertEquals(7, west.getTargetY());
        Treasure treasure = (Treasure) room.getTile(1, 1).getObjects().get(0);
        // The tile offers a take action, labelled with the treasure's one item.
        assertEquals("Take Dusty Armor (+3 def)", room.getTile(1, 1).getActions().get(0).getLabel());
        assertEquals(Direction.SOUTH, treasure.getDirection());
        Monster monster = (Monster) room.getTile(15, 9).getObjects().get(0);
        assertEquals(20, monster.getHp());
        assertEquals(2, monster.getAttack());
        assertEquals("Slimy Armor (+20 def)", monster.getInventory().getItems().get(0).getLabel());
        assertEquals(128, monster.getImage().getX());
        assertEquals(128, monster.getImage().getY());
    }
}
