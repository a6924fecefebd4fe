package mud.client.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

import mud.common.image.ImageRect;
import mud.common.loader.RoomLoader;
import mud.common.objects.Player;
import mud.common.room.Room;
import mud.server.test.RoomSaveTest;

/**
 * The room drawn from the sprite sheets in img/, centred in the view.
 */
public class GameViewTest {

    @Test
    public void drawsTilesAndObjectsCentredWithNamesAboveCreatures() throws Exception {
        Files.createDirectories(Paths.get("img"));
        for (String sheet : new String[] {"sprite.png", "tileset.png"}) {
            Path source = Paths.get(System.getProperty("basedir", "."), "img", sheet);
            Files.copy(source, Paths.get("img", sheet), StandardCopyOption.REPLACE_EXISTING);
        }
        int sprite = ImageIO.read(new File("img/sprite.png")).getRGB(0, 0);
        int tiles = ImageIO.read(new File("img/tileset.png")).getRGB(0, 0);

        new RoomSaveTest().run(new File("roomSaveTest"));
        Room room = new RoomLoader().loadRoom(new String(Files.readAllBytes(Paths.get("roomSaveTest", "room2.xml"))));
        Player player = new Player(7, "p", new ImageRect("sprite.png", 0, 0, 32, 32), 100);
        room.addObject(player);
        player.setPos(5, 5);

        GameView view = new GameView();
        view.start();
        RoomView roomView = new RoomView();
        // A view one tile wider and higher than the room on each side puts tile (x,y) at
        // (32 + 32x, 32 + 32y).
        BufferedImage image = new BufferedImage(704, 544, BufferedImage.TYPE_INT_RGB);
        long end = System.currentTimeMillis() + 10000;
        // A sheet can finish loading between two things drawn in one frame: wait for all three.
        do {
            Graphics2D g = image.createGraphics();
            roomView.draw(view, room, g, 704, 544);
            g.dispose();
            Thread.sleep(50);
        } while ((image.getRGB(32 + 5 * 32 + 16, 32 + 5 * 32 + 16) != sprite || image.getRGB(32 + 32 + 16, 32 + 32 + 16) != sprite
                || image.getRGB(32 + 3 * 32 + 16, 32 + 3 * 32 + 16) != tiles) && System.currentTimeMillis() < end);
        // A view a tile smaller than the room on each side shows it to its edges.
        BufferedImage small = new BufferedImage(576, 416, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        roomView.draw(view, room, g, 576, 416);
        g.dispose();
        view.stop();
        while (Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith(ClientImageCache.class.getName() + "$")))) {
            assertTrue("the image loader ends with the view", System.currentTimeMillis() < end + 5000);
            Thread.sleep(50);
        }

        assertEquals("the player", sprite, image.getRGB(32 + 5 * 32 + 16, 32 + 5 * 32 + 16));
        assertEquals("the treasure", sprite, image.getRGB(32 + 32 + 16, 32 + 32 + 16));
        assertEquals("a floor tile", tiles, image.getRGB(32 + 3 * 32 + 16, 32 + 3 * 32 + 16));
        assertEquals("outside the room", 0, image.getRGB(10, 10) & 0xFFFFFF);
        assertEquals("the far corner in the smaller view", tiles, small.getRGB(570, 410));

        // White text in the row of tiles above the player.
        boolean label = false;
        for (int x = 32 + 4 * 32; x < 32 + 7 * 32; x++) {
            for (int y = 32 + 4 * 32; y < 32 + 5 * 32; y++) {
                int rgb = image.getRGB(x, y);
                label |= (rgb & 0xFF) > 200 && (rgb >> 8 & 0xFF) > 200 && (rgb >> 16 & 0xFF) > 200;
            }
        }
        assertTrue("the name and hp above the player", label);
    }
}
