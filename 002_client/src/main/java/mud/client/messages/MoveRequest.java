/*
 * Holds a target x and y, and asks the server through the connection to move the player; the
 * success flag is discarded.
 */
package mud.client.messages;

import mud.client.corba.ServerConnection;
import mud.common.exceptions.AuthenticationException;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;

public class MoveRequest implements Message {
    private final int x, y;
    public MoveRequest(int x, int y){
        this.x = x;
        this.y = y;
    }

    @Override
    public void execute(ServerConnection con) throws InvalidSecurityToken, AuthenticationException {
        con.move(x, y);
    }

}
