/*
 * Asks the server, through the connection, to apply an action id to an object id; the boolean
 * result is dropped.
 */
package mud.client.messages;

import mud.client.corba.ServerConnection;
import mud.common.exceptions.AuthenticationException;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;

public class ActionRequest implements Message{
	private int objectId;
	private int actionId;
	
	public ActionRequest(int oid, int aid){
		objectId = oid;
		actionId = aid;
	}
	
	@Override
	public void execute(ServerConnection con)
			throws InvalidSecurityToken, AuthenticationException {
		con.action(objectId, actionId);
	}

}
