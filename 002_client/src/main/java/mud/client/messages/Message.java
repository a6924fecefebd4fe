/*
 * Contract for requests run against a ServerConnection; each implementation forwards its stored
 * fields to one connection method.
 */
package mud.client.messages;

import mud.client.corba.ServerConnection;
import mud.common.exceptions.AuthenticationException;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;

public interface Message {
	public void execute(ServerConnection con) throws InvalidSecurityToken, AuthenticationException;

}
