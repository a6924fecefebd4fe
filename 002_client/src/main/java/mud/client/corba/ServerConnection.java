/*
 * Connects to a CORBA game server found through the naming service, and registers a local callback
 * servant that the server can push events to. start must run before any other call. It builds the
 * ORB, resolves "GameServer" into serv, activates the root POA and turns a new ClientImpl into
 * clientRef. login sends clientRef with the credentials and keeps a nonzero returned token. Each
 * later request checks that token locally and then forwards it with its arguments. logout resets
 * the token to zero, and stop shuts the ORB down.
 */
package mud.client.corba;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import mud.common.Utils;
import mud.common.exceptions.AuthenticationException;
import mud.common.idl.clients.Client;
import mud.common.idl.clients.ClientHelper;
import mud.common.idl.servers.Server;
import mud.common.idl.servers.ServerHelper;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class ServerConnection {
	
	private ORB orb = null;
	private String[] args;
	//The object that represents our connection to the game logic server
	private Server serv;
	
	/**
	 * Zero means not logged in: checkAuthenticated rejects calls while it is zero, and login
	 * stores only a nonzero server result.
	 */
	private int security_token = 0;//Only valid if user is logged in

	/**
	 * Servant that receives events pushed by the server; it discards them until its init is given
	 * a game loop and chat view.
	 */
	private ClientImpl client;

	/**
	 * CORBA reference to client, passed to the server on login so the server can call pushEvent
	 * back on this process.
	 */
	private Client clientRef;
	
	public ServerConnection(String[] args){
		this.args = args;
	}
	
	private void createAndInitOrb(){
		try{
			// create and initialize the ORB
			Properties properties = new Properties();
			// args go to ORB.init so ORB options given on the command line reach the ORB.
			orb = ORB.init(args, properties);
			
			org.omg.CORBA.Object objRef = orb.resolve_initial_references("NameService");

			// get the root naming context
			NamingContextExt ncRef = NamingContextExtHelper.narrow(objRef);

			// Resolve the object reference in naming
			String bname = "GameServer";
			serv = ServerHelper.narrow(ncRef.resolve_str(bname));
			
			POA rootPoa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			//Register for returned messages
			rootPoa.the_POAManager().activate();
			client = new ClientImpl();
			org.omg.CORBA.Object ref = rootPoa.servant_to_reference(client);
			clientRef = ClientHelper.narrow(ref);
			
			
		} catch (NotFound ex) {
			// Every failure is only logged and start returns normally, so serv, client or
			// clientRef can stay null after a failed start.
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, ex);
		} catch (CannotProceed ex) {
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, ex);
		} catch (InvalidName ex) {
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, ex);
		} catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, ex);
		} catch (AdapterInactive e) {
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, e);
		} catch (ServantNotActive e) {
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, e);
		} catch (WrongPolicy e) {
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, e);
		} catch (org.omg.CORBA.SystemException e) {
			Logger.getLogger(ServerConnection.class.getName()).log(Level.SEVERE, null, e);
		}
	}
	
	public ClientImpl getClient(){
		return client;
	}
	
	public int getSecurityToken(){
	    	return security_token;
	}
	
	/**
	 * Shutdown the ORB, if one was created.
	 */
	public void stop(){
	    // Covers stop before start, or after ORB.init failed; shutdown(false) returns without
	    // waiting for requests in progress.
	    if( orb != null ){
	    	orb.shutdown(false);
	    }
	}

	public void start() {
		createAndInitOrb();
	}
	
	/**
	 * The check is local only: a token the server no longer accepts still passes here, and the
	 * server call then throws InvalidSecurityToken.
	 */
	private void checkAuthenticated() throws AuthenticationException {
		if(security_token == 0){
			throw new AuthenticationException("You are not logged in to the game");
		}
	}

	public boolean action(int object_id, int action_id) throws AuthenticationException, InvalidSecurityToken {
		checkAuthenticated();
		return serv.action(security_token, object_id, action_id);
	}

	public boolean attack() throws AuthenticationException, InvalidSecurityToken {
		checkAuthenticated();
		return serv.attack(security_token);
	}

	/**
	 * Attempt to log in to the game
	 * @param username
	 * @param password
	 * @return true if the login succeeded
	 */
	public boolean login(String username, String password) {
		
		// Credentials are sent as fixed-length char arrays of 64 and 32. The server returns 0 when
		// the login fails, and a failed login leaves any earlier token in place.
		int result = serv.login(Utils.createFixedLengthCharArray(username, 64),
							Utils.createFixedLengthCharArray(password, 32),
							clientRef);
		
		boolean loggedin = result != 0;

		if(loggedin)
			this.security_token = result;
		
		return loggedin;
	}
	
	/**
	 * Log out from the game
	 * @throws InvalidSecurityToken
	 */
	public void logout() throws AuthenticationException, InvalidSecurityToken {
		checkAuthenticated();
		serv.logout(security_token);
		// The token is cleared only after serv.logout returns; if that call throws, the client
		// still counts as logged in.
		this.security_token = 0;
	}

	public boolean move(int x, int y) throws AuthenticationException, InvalidSecurityToken {
		checkAuthenticated();
		return serv.move(security_token, x, y);
	}

	/**
	 * Use a object
	 * @param item_id
	 * @throws InvalidSecurityToken
	 */
	public boolean useItem(int item_id) throws AuthenticationException, InvalidSecurityToken {
		checkAuthenticated();
		return serv.useItem(security_token, item_id);
	}

	public String[] getUsers() throws InvalidSecurityToken, AuthenticationException {
		checkAuthenticated();
		char[][] result = serv.getUsers(security_token);
		String[] realResult = new String[result.length];
		for(int i=0; i<result.length; i++){
			// trim removes leading and trailing characters at or below space, so padding in each
			// fixed-size name array is dropped.
			realResult[i] = new String(result[i]).trim();
		}
		return realResult;
	}

	public void sendMessage(String message) throws InvalidSecurityToken, AuthenticationException {
		checkAuthenticated();
		// The message is sent as a 256-char array, the same fixed-length form that login uses.
		serv.sendMessage(security_token, Utils.createFixedLengthCharArray(message, 256));
	}

}
