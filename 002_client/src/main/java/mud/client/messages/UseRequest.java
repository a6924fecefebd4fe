/*
 * Holds one item id and asks the server through the connection to use that item; the result is not
 * kept.
 */
package mud.client.messages;

import mud.client.corba.ServerConnection;
import mud.common.exceptions.AuthenticationException;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;

public class UseRequest implements Message{
	private final int itemId;
	
	public UseRequest(int itemId){
		this.itemId = itemId;
	}
	
	@Override
	public void execute(ServerConnection con)
			throws InvalidSecurityToken, AuthenticationException {
		con.useItem(itemId);
	}

}
