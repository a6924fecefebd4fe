package mud.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import mud.common.Constants;
import mud.common.idl.clients.Event;
import mud.server.corba.ServerImpl;
import mud.server.test.RoomSaveTest;

/**
 * Writes the server's data into the working directory with the project's own generators, as
 * run-server.sh does, plus a second account; and waits for what the server's threads do.
 */
public class GameData {

    public static void create() throws IOException {
        ServerImpl.main(new String[0]);
        Properties users = new Properties();
        try (InputStream in = new FileInputStream("users.xml")) {
            users.loadFromXML(in);
        }
        users.setProperty("second", "secret");
        try (OutputStream out = new FileOutputStream("users.xml")) {
            users.storeToXML(out, null);
        }
        new RoomSaveTest().run(new File("roomSaveTest"));
        new File("rooms").mkdirs();
        for (String room : new String[] {"room1.xml", "room2.xml"}) {
            Files.copy(Paths.get("roomSaveTest", room), Paths.get("rooms", room),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static String room(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("roomSaveTest", name)));
    }

    /**
     * Polls for up to 15 seconds; false if the condition never held.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
        return true;
    }

    /**
     * True once a chat event holding every one of the given parts has arrived.
     */
    public static boolean chatArrived(List<Event> events, String... parts) throws InterruptedException {
        return await(() -> {
            synchronized (events) {
                for (Event e : events) {
                    if (e.discriminator() != Constants.SERVER_EVENT_CHAT) continue;
                    String text = new String(e.chatEvent().message);
                    boolean all = true;
                    for (String part : parts) all &= text.contains(part);
                    if (all) return true;
                }
                return false;
            }
        });
    }
}
