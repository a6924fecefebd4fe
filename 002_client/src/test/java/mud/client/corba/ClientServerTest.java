/*
 * Runs the whole client and server over loopback and checks what each client sees. startServer
 * prepares the users file and room files, starts the naming service in a child JVM and MainServer
 * in this one, then waits until GameServer can be resolved by name. The tests share the static ORB
 * arguments in args, so every connection, and every child JVM started through java, finds the same
 * naming service. Each ServerConnection from connect records game events and chat into this test
 * instance's lists, and the tests poll those lists with await and said. runProgram starts
 * ProgramDriver in a separate JVM and checks that it exits with the expected code.
 */
package mud.client.corba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExtHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameServer;

import mud.client.ChatView;
import mud.client.GameLoop;
import mud.client.ProgramDriver;
import mud.common.Constants;
import mud.common.idl.clients.Event;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
import mud.common.loader.RoomLoader;
import mud.common.room.Room;
import mud.server.MainServer;
import mud.server.corba.ServerImpl;
import mud.server.test.RoomSaveTest;

/**
 * The naming service, MainServer and clients in separate ORBs over loopback, as the README's
 * commands start them; the client's Program runs in a JVM of its own.
 * In name order the first test meets the room-1 monster where the fresh server puts it; later
 * tests leave it roaming.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClientServerTest {
    /**
     * The ORB arguments that point at the naming service's port; they are set once in startServer
     * and used by every ORB and child process.
     */
    private static String[] args;
    private static Process naming;

    /** What reaches this client: game events through its GameLoop and chat through its ChatView. */
    private final List<Event> events = new ArrayList<Event>();
    /**
     * Chat lines in arrival order; said matches them by substring.
     */
    private final List<String> chat = new ArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        // As run-server.sh: an event for a client that has gone gives up soon, not after a minute.
        System.setProperty("com.sun.corba.ee.transport.ORBTCPConnectTimeouts", "20:1000:100:500");
        // users.xml is read straight after this call, so it has to exist by then.
        ServerImpl.main(new String[0]);
        Properties users = new Properties();
        try (InputStream in = new FileInputStream("users.xml")) {
            users.loadFromXML(in);
        }
        // A second account, so that an observer can stay logged in while the program logs
        // sampleuser in and out.
        users.setProperty("second", "secret");
        try (OutputStream out = new FileOutputStream("users.xml")) {
            users.storeToXML(out, null);
        }
        // Writes room XML files into roomSaveTest; room1 and room2 are then copied into rooms/,
        // replacing any earlier copies.
        new RoomSaveTest().run(new File("roomSaveTest"));
        new File("rooms").mkdirs();
        for (String room : new String[] {"room1.xml", "room2.xml"}) {
            Files.copy(Paths.get("roomSaveTest", room), Paths.get("rooms", room), StandardCopyOption.REPLACE_EXISTING);
        }

        int port;
        // Binding port 0 picks a free port, and the socket is closed again so that the naming
        // service can take that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        args = new String[] {"-ORBInitialPort", Integer.toString(port)};
        // The naming service sets its port as the process's server port: it runs on its own.
        naming = java(TransientNameServer.class.getName()).start();
        new MainServer(args).start();

        ORB orb = ORB.init(args, null);
        // The server registers itself asynchronously, so resolving GameServer is retried until it
        // succeeds or until await gives up after 20 s.
        assertTrue("GameServer registered", await(() -> {
            try {
                NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService")).resolve_str("GameServer");
                return true;
            } catch (Exception notYet) {
                return false;
            }
        }));
    }

    @AfterClass
    public static void stopNamingService() {
        naming.destroy();
    }

    /** A JVM with this one's class path, running the main class with args. */
    private static ProcessBuilder java(String mainClass, String... mainArgs) {
        // The command is this JVM's java binary and class path, then the main class, then its own
        // arguments, then the ORB arguments. For example, java(ProgramDriver, "exit") ends with
        // "exit -ORBInitialPort <port>", so ProgramDriver gets the mode as args[0] and passes the
        // rest on to Program.
        List<String> command = new ArrayList<String>(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(List.of(mainArgs));
        command.addAll(List.of(args));
        // stderr is merged into stdout, so the lines that runProgram collects also include any
        // error output.
        return new ProcessBuilder(command).redirectErrorStream(true);
    }

    /**
     * Polls every 50 ms for up to 20 s. It returns false on a timeout instead of throwing, so each
     * caller can assert with its own message.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(50);
        }
        return true;
    }

    /**
     * Each connection gets a GameLoop and a ChatView that only record what they receive. The lists
     * are locked because these callbacks run outside the test thread, while the test thread reads
     * the same lists.
     */
    private ServerConnection connect() {
        ServerConnection sc = new ServerConnection(args);
        sc.start();
        GameLoop loop = new GameLoop(null) {
            @Override
            public void addServerEvent(Event event) {
                synchronized (events) {
                    events.add(event);
                }
            }
        };
        ChatView view = new ChatView(sc, null) {
            @Override
            public void appendText(String message) {
                synchronized (chat) {
                    chat.add(message);
                }
            }
        };
        sc.getClient().init(loop, view);
        return sc;
    }

    /**
     * The loop keeps overwriting found[0], so the latest event of that type is returned, not the
     * first one.
     */
    private Event await(int type) throws InterruptedException {
        Event[] found = new Event[1];
        assertTrue("event " + type, await(() -> {
            synchronized (events) {
                for (Event e : events) if (e.discriminator() == type) found[0] = e;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private boolean said(String text) throws InterruptedException {
        return await(() -> {
            synchronized (chat) {
                return chat.stream().anyMatch(m -> m.contains(text));
            }
        });
    }

    @Test
    public void aClientPlaysThroughTheNamingService() throws Exception {
        ServerConnection sc = connect();
        assertFalse(sc.login("sampleuser", "wrong"));
        assertTrue(sc.login("sampleuser", "PASSWORD_PLACEHOLDER"));
        // The token is used as the player's object id in the room below.
        int id = sc.getSecurityToken();

        Room room = new RoomLoader().loadRoom(await(Constants.SERVER_EVENT_ROOM_INIT).roomInitEvent().room_xml);
        assertEquals(1, room.getId());
        // The fresh server puts the player at x = 1; the move to (2, 1) is then echoed back as a
        // move event for the same id.
        assertEquals(1, room.getObjectById(id).getX());
        assertTrue(said("sampleuser has joined the server"));

        assertTrue(sc.move(2, 1));
        assertTrue("the move sent back", await(() -> {
            synchronized (events) {
                return events.stream().anyMatch(e -> e.discriminator() == Constants.SERVER_EVENT_MOVE
                        && e.moveEvent().object_id == id && e.moveEvent().x == 2);
            }
        }));

        sc.sendMessage("<b>hello</b> there");
        // The player's text arrives escaped, the sender's name in its font.
        assertTrue(said("'>&lt;sampleuser&gt;</font>&nbsp;&lt;b&gt;hello&lt;/b&gt; there"));

        // The observer account is not logged in during this test, so only sampleuser is listed.
        assertEquals(List.of("sampleuser"), List.of(sc.getUsers()));

        // A second connection that logs in under the same name gets the same session.
        ServerConnection stale = connect();
        assertTrue(stale.login("sampleuser", "PASSWORD_PLACEHOLDER"));
        // Logging out through sc ends the session that stale shares, so stale's move below has to
        // throw InvalidSecurityToken.
        sc.logout();
        try {
            stale.move(3, 1);
            fail("moved with a session that was logged out");
        } catch (InvalidSecurityToken expected) {
        }
        try {
            stale.logout();
            fail("logged out twice");
        } catch (InvalidSecurityToken expected) {
        }
    }

    /**
     * Waits up to 60 s and kills the process if it is still running, so that a hung program fails
     * the test instead of blocking it. The output is passed as the assertion message for the exit
     * code.
     */
    private List<String> runProgram(String mode, int exitCode) throws Exception {
        Process program = java(ProgramDriver.class.getName(), mode).start();
        boolean ended = program.waitFor(60, TimeUnit.SECONDS);
        if (!ended) program.destroyForcibly();
        assertTrue(mode + " ends the program", ended);
        List<String> output = new BufferedReader(new InputStreamReader(program.getInputStream()))
                .lines().collect(Collectors.toList());
        assertEquals(output.toString(), exitCode, program.exitValue());
        return output;
    }

    @Test
    public void exitOrClosingTheLoginDialogQuits() throws Exception {
        // "exit" clicks Exit in the first login dialog, and the program ends with status 0.
        runProgram("exit", 0);
        // Closing the dialog after a refused login quits too, rather than trying again.
        List<String> output = runProgram("cancel", 0);
        assertTrue(output.toString(), output.contains("wrong login refused"));
    }

    @Test
    public void closingTheWindowOrEscLogsThePlayerOut() throws Exception {
        // The observer's chat shows the program's player joining and leaving, and its user list
        // shows who is still logged in.
        ServerConnection observer = connect();
        assertTrue(observer.login("second", "secret"));

        List<String> output = runProgram("close", 0);
        // ProgramDriver always clicks Login once before filling in the fields, so the refusal line
        // appears in every mode except "exit".
        assertTrue(output.toString(), output.contains("wrong login refused"));
        assertTrue(said("sampleuser has joined the server"));
        assertTrue(said("sampleuser has been logged out"));
        assertEquals(List.of("second"), List.of(observer.getUsers()));

        // Cleared so that the checks below can only match messages from the second run.
        chat.clear();
        // Pressing Esc in the game view ends the program with status 1, where closing the window
        // gives 0.
        runProgram("esc", 1);
        assertTrue(said("sampleuser has joined the server"));
        assertTrue(said("sampleuser has been logged out"));
        observer.logout();
    }
}
