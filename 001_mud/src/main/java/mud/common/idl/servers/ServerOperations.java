/*
 * Declares the calls a client makes on the game server. login takes a username, a password and a
 * client reference and returns an int. Every other operation takes an int id as its first argument
 * and declares InvalidSecurityToken, which ServerPOA turns into an exception reply for the caller.
 */
package mud.common.idl.servers;

public interface ServerOperations 
{
  int login (char[] username, char[] password, mud.common.idl.clients.Client location);
  void logout (int id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
  boolean move (int id, int x, int y) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
  boolean action (int id, int object_id, int action_id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
  boolean attack (int id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
  boolean useItem (int id, int item_id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
  void sendMessage (int id, char[] message) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
  char[][] getUsers (int id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
} // interface ServerOperations
