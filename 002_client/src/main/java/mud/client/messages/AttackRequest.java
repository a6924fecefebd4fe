/*
 * Tells the server, through the connection, that the logged-in player attacks; the result is
 * ignored.
 */
package mud.client.messages;

import mud.client.corba.ServerConnection;
import mud.common.exceptions.AuthenticationException;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;

public class AttackRequest implements Message{

	@Override
	public void execute(ServerConnection con)
			throws InvalidSecurityToken, AuthenticationException {
		con.attack();
	}

}
