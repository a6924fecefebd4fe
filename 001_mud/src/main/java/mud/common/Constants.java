/*
 * Shared game settings plus the integer codes that tag each kind of server event, kept in one
 * place so client and server agree on them.
 */
package mud.common;

public abstract class Constants {
    
    public static int version = 1;
    public static String versionString = "1.0.0";
    
    public static boolean START_FULLSCREEN = false;
    public static final int FPS = 30;
    /**
     * Integer division: 1000 / 30 gives 33 ms per frame, not 33.3, so real frame pacing runs
     * slightly faster than 30 per second.
     */
    public static long FRAME_TIME = 1000 / FPS;
    
    public static boolean DISCO_TILES = false;
    public static int TILE_SIZE = 32;
    
    public static int BroadCastThreads = 1;
    
    /* Event Types */
    public static final int SERVER_EVENT_CHAT =             0;
    /**
     * These codes are the discriminator values of Event, and ServerEventHandler.process switches
     * on them.
     */
    public static final int SERVER_EVENT_ROOM_INIT =        1;
    public static final int SERVER_EVENT_MOVE =             2;
    public static final int SERVER_EVENT_USE =              3;
    public static final int SERVER_EVENT_DROP =             4;
    public static final int SERVER_EVENT_REMOVE_OBJECT =    5;
    public static final int SERVER_EVENT_ADD_OBJECT =       6;
    public static final int SERVER_EVENT_ATTACK =           7;
    public static final int SERVER_EVENT_PICKUP =           8;
    public static final int SERVER_EVENT_USE_ACTION =       9;
    
}
