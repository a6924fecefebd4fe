/*
 * Implements the CORBA server object. It loads the account table from users.xml and each .xml room
 * file under the rooms directory, then starts the event broadcaster and the monster controller
 * over those rooms. Clients log in with a username and password and get back a random session id,
 * which later calls use as the key into the logged-in map. Room changes, chat and game actions all
 * end as Event objects handed to the EventBroadcaster, sent either to one connection or to
 * everyone in a room. Most entry points are synchronized on the server instance, so logins,
 * logouts, room changes and game actions run one at a time.
 */
package mud.server.corba;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import mud.common.Direction;
import mud.common.Utils;
import mud.common.events.ServerEventHandler;
import mud.common.idl.clients.Client;
import mud.common.idl.clients.Event;
import mud.common.idl.clients.EventPackage.AddObjectEvent;
import mud.common.idl.clients.EventPackage.ChatEvent;
import mud.common.idl.clients.EventPackage.RemoveObjectEvent;
import mud.common.idl.clients.EventPackage.RoomInitEvent;
import mud.common.idl.servers.ServerPOA;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
import mud.common.items.Armor;
import mud.common.items.Weapon;
import mud.common.loader.RoomLoader;
import mud.common.objects.Player;
import mud.common.room.Room;
import mud.server.EventBroadcaster;
import mud.server.MonsterController;

import org.omg.CORBA.ORB;

public class ServerImpl extends ServerPOA {
    private static final int INITIAL_ROOM = 1;
    
    /**
     * Counter for game object ids such as starting items; generateId pre-increments it, so the
     * first id handed out is 1001.
     */
    private int idGenerator = 1000;
    public static Random random = new Random();
    /**
     * Session ids are drawn from a SecureRandom because later calls identify the caller by that id
     * alone.
     */
    private static final SecureRandom sessionIdRandom = new SecureRandom();
    private Properties users = new Properties();
    /**
     * Logged-in users keyed by session id.
     */
    private Map<Integer, User> loggedIn;
    /**
     * Loaded rooms keyed by room id, each wrapped with the users currently inside it.
     */
    private Map<Integer, RoomInfo> rooms;
    private MonsterController monsterController;
    private GameLogic logic;
    private EventBroadcaster messagequeue;

    public ServerImpl(ORB orb, int maxthreads) throws InstantiationException {
        FileInputStream fis = null;
        // If users.xml cannot be opened or parsed, the process exits with code 1.
        try {
            fis = new FileInputStream(new File("users.xml"));
            users.loadFromXML(fis);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        } finally {
            try { if (fis != null) fis.close(); } catch (IOException e) {}
        }
        loggedIn = new Hashtable<Integer, User>();
        rooms = new Hashtable<Integer, RoomInfo>();
        // Rooms must be in the map before GameLogic, the broadcaster and the monster controller
        // are built, because those get this server or the room list.
        loadRooms();
        logic = new GameLogic(this);
        messagequeue = EventBroadcaster.getInstance(this, maxthreads);
        messagequeue.start();
        Collection<Room> rs = new ArrayList<Room>(rooms.size());
        for (RoomInfo ri : rooms.values())
            rs.add(ri.getRoom());
        monsterController = new MonsterController();
        monsterController.start(this, logic, rs);
    }

    /**
     * Writes a users.xml file containing a single sample account.
     */
    public static void main(String[] args) throws IOException {
        // The file is written in the Properties XML format that the constructor reads back with
        // loadFromXML.
        Properties prop = new Properties();
        prop.setProperty("sampleuser", "PASSWORD_PLACEHOLDER");
        FileOutputStream fos = new FileOutputStream(new File("users.xml"));
        prop.storeToXML(fos, "the comment");
        fos.close();
        System.out.println("users.xml generated succesfully");
    }

    /**
     * Reads each .xml file in the rooms directory whole into a string and parses it with
     * RoomLoader. A file that fails to read is skipped after its stack trace is printed, and a
     * null result from the loader is dropped. Rooms sharing an id overwrite each other in the map,
     * so the later one in listing order wins.
     */
    protected void loadRooms() {
        List<Room> loaded = new ArrayList<Room>();
        RoomLoader loader = new RoomLoader();
        for (File roomFile : new File("rooms").listFiles()) {
            if (roomFile.getName().endsWith(".xml")) {
                try {
                    FileInputStream fin = new FileInputStream(roomFile);
                    byte[] bytes = new byte[(int) roomFile.length()];
                    fin.read(bytes);
                    fin.close();
                    Room r = loader.loadRoom(new String(bytes));
                    if (r != null)
                        loaded.add(r);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        for (Room r : loaded) {
            rooms.put(r.getId(), new RoomInfo(r));
            System.out.println("Loaded room: " + r.getId());
        }
    }

    /**
     * Returns a session id on success and 0 on a bad username or password. A user already logged
     * in under the same name gets the existing id back, and the passed Client is not used.
     * Otherwise the user gets a Spork and Lousy Armor, is placed on tile (1,1) of room 1, and
     * everyone is told of the join.
     */
    public synchronized int login(char[] uname, char[] passw, Client client) {
        // Both inputs are trimmed, so surrounding whitespace and control characters, such as
        // padding in a fixed-length array, do not affect the comparison.
        String username = new String(uname).trim();
        String password = new String(passw).trim();
        if (users.containsKey(username) && password.equals(users.get(username))) {
            int id = getIdByUsername(username);
            if (id != 0)
                return id;
            
            do {
                id = generateSessionId();
            } while (isLoggedIn(id));
            
            ClientConnection con = new ClientConnection(id, client);
            User user = new User(id, username, con);
            loggedIn.put(id, user);
            Player player = user.getPlayer();
            player.getInventory().addItem(new Weapon(generateId(), "Spork", 2));
            player.getInventory().addItem(new Armor(generateId(), "Lousy Armor", 1));
            
            // The user must already be in loggedIn here, because setPlayerRoom looks the User up
            // by the player's id to add it to the room.
            setPlayerRoom(player, INITIAL_ROOM, 1, 1, player.getDirection());
            
            sendMessage(0, "%s has joined the server", username);
            return id;
        }
        return 0;
    }

    public synchronized void logout(int id) throws InvalidSecurityToken {
        if (!loggedIn.containsKey(id))
            throw new InvalidSecurityToken("Can't logout when you're not logged in");
        User user = loggedIn.get(id);
        // Room 0 is the target so that the player leaves its current room and that room is told;
        // unless a room with id 0 was loaded, the player enters none.
        setPlayerRoom(user.getPlayer(), 0);
        loggedIn.remove(id);
        sendMessage(0, "%s has been logged out", user.getName());
    }
    
    public synchronized void setPlayerRoom(Player player, int roomId) {
        setPlayerRoom(player, roomId, 0, 0, player.getDirection());
    }

    /**
     * Moves a player out of its current room, if any, and into roomId at tile (tx, ty) facing dir.
     * The old room gets a remove event for the player. In the new room the moving player gets a
     * RoomInitEvent with the whole room as XML, and each other user gets an AddObjectEvent with
     * just the player's XML. An unknown roomId leaves the player in no room.
     */
    public synchronized void setPlayerRoom(Player player, int roomId, int tx, int ty, Direction dir) {
        Room oldRoom = player.getRoom();
        if (oldRoom != null) {
            rooms.get(oldRoom.getId())
                .removeUser(player.getId());
            oldRoom.removeObject(player);
            Event event = new Event();
            event.removeObjectEvent(new RemoveObjectEvent(player.getId()));
            messagequeue.sendToRoom(oldRoom.getId(), event);
        }
        RoomInfo roomInfo = rooms.get(roomId);
        if (roomInfo != null) {
            Room room = roomInfo.getRoom();
            // Adding the user before the loop makes the moving player one of getUsersInRoom, which
            // is how it receives its RoomInitEvent.
            roomInfo.addUser(loggedIn.get(player.getId()));
            room.addObject(player);
            player.setPos(tx, ty);
            player.setDirection(dir);
            for (User user : roomInfo.getUsersInRoom()) {
                Event event = new Event();
                if (user.getId() == player.getId())
                    event.roomInitEvent(new RoomInitEvent(room.toXml().toXmlString()));
                else
                    event.addObjectEvent(new AddObjectEvent(player.toXml().toXmlString()));
                messagequeue.sendToSingle(event, user.getConnection());
            }
        }
    }

    public void sendMessage(int id, char[] message) {
        // User text is trimmed and HTML-escaped, then passed as an argument to "%s" rather than as
        // the format, so a % in the message prints literally.
        sendMessage(id, "%s", GameLogic.escapeHtml(new String(message).trim()));
    }
    /**
     * Formats the message and sends it as a chat event to every logged-in user. Id 0 marks a
     * server notice with no sender. Any other id must be logged in; its text gets the sender's
     * name in angle brackets, coloured by the name's hash. For example, "Bob".hashCode() is 66965,
     * which stays 66965 after % 0xffffff and is written in decimal into the color attribute.
     */
    public synchronized void sendMessage(int id, String format, Object ... args) {
        String message = String.format(format, args);
        String sender = null;
        int color = 0;
        if (id != 0) {
            sender = loggedIn.get(id).getName();
            color = Math.abs(sender.hashCode()) % 0xffffff;
        }
        for (User user : loggedIn.values()) {
            String m = message;
            if (sender != null)
                m = String.format("<font color='%d'>&lt;%s&gt;</font>&nbsp;%s", color, sender, message);
            Event event = new Event();
            // Each message goes into the chat event as a 256-character array.
            event.chatEvent(new ChatEvent(Utils.createFixedLengthCharArray(m, 256)));
            messagequeue.sendToSingle(event, user.getConnection());
        }
    }

    /**
     * Applies the event to the room's state first, then broadcasts it to the room; if processing
     * throws IOException, nothing is sent.
     */
    public void executeAndSend(Room room, Event event) {
        try {
            ServerEventHandler.process(room, event);
            messagequeue.sendToRoom(room.getId(), event);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    protected int generateId() {
        idGenerator++;
        return idGenerator;
    }

    private int generateSessionId() {
        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1, so adding 1 gives 1 to MAX_VALUE and
        // never 0, the value login returns for failure.
        return 1 + sessionIdRandom.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Game actions are synchronized and delegate to GameLogic, so they never overlap a login,
     * logout or room change.
     */
    public synchronized boolean move(int id, int x, int y) throws InvalidSecurityToken {
        return logic.move(id, x, y);
    }

    public synchronized boolean action(int id, int object_id, int action_id) throws InvalidSecurityToken {
        return logic.action(id, object_id, action_id);
    }

    public synchronized boolean attack(int id) throws InvalidSecurityToken {
        return logic.attack(id);
    }

    public synchronized boolean useItem(int id, int item_id) throws InvalidSecurityToken {
        return logic.useItem(id, item_id);
    }

    public boolean isLoggedIn(int id) {
        return loggedIn.containsKey(id);
    }
    
    /**
     * Linear scan; 0 means the name is not logged in and cannot clash with a session id.
     */
    private int getIdByUsername(String name) {
        for (User u : loggedIn.values()) {
            if (name.equals(u.getName()))
                return u.getId();
        }
        return 0;
    }

    public User getUser(int userId) {
        return loggedIn.get(userId);
    }
    
    public Room getRoomByUser(int userId) {
        return loggedIn.get(userId).getPlayer().getRoom();
    }
    
    public synchronized ClientConnection[] getAllConnections() {
        ClientConnection[] out = new ClientConnection[loggedIn.size()];
        int t = 0;
        for (User user : loggedIn.values()) {
            out[t] = user.getConnection();
            t++;
        }
        return out;
    }
    
    /**
     * An unknown room id gives an empty array rather than null.
     */
    public synchronized ClientConnection[] getConnectionsByRoom(int roomId) {
        RoomInfo ri = rooms.get(roomId);
        if (ri != null) {
            Collection<User> users = ri.getUsersInRoom();
            ClientConnection[] out = new ClientConnection[users.size()];
            int t = 0;
            for (User user : users) {
                out[t] = user.getConnection();
                t++;
            }
            return out;
        }
        return new ClientConnection[0];
    }

    @Override
    public synchronized char[][] getUsers(int id) throws InvalidSecurityToken {
        char[][] usernames = new char[loggedIn.size()][];
        int t = 0;
        for (User user : loggedIn.values()) {
            usernames[t] = Utils.createFixedLengthCharArray(user.getName(), 64);
            t++;
        }
        
        return usernames;
    }
}
