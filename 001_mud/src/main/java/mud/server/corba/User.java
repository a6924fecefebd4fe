/*
 * Holds one logged-in session, with its id, username and client connection, plus a Player built
 * with the same id and name, a one-tile sprite from sprite.png, and the value 100.
 */
package mud.server.corba;

import mud.common.Constants;
import mud.common.image.ImageRect;
import mud.common.objects.Player;

public class User {
    private int id;
    private String username;
    private ClientConnection con;
    private Player player;
    
    public User(int id, String username, ClientConnection con) {
        this.id = id;
        this.username = username;
        this.con = con;
        ImageRect img = new ImageRect("sprite.png", 0, 0, Constants.TILE_SIZE, Constants.TILE_SIZE);
        player = new Player(getId(), username, img, 100);
    }
    
    public int getId() { return id; }
    public String getName() { return username; }
    public ClientConnection getConnection() { return con; }
    public Player getPlayer() { return player; }
}
