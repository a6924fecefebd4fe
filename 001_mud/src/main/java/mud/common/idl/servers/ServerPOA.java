/*
 * Server-side skeleton that turns incoming CORBA requests into calls on the ServerOperations
 * methods a subclass implements. _invoke looks up the operation name in a static table and
 * unmarshals the arguments in IDL order with the type helpers. It then calls the matching method
 * and writes either the normal result or an InvalidSecurityToken exception reply. login has no
 * exception path; the other seven operations catch InvalidSecurityToken and encode it for the
 * caller. _this narrows the servant's object reference to a Server.
 */
package mud.common.idl.servers;

import mud.common.idl.message_tHelper;
import mud.common.idl.obj_idHelper;
import mud.common.idl.sess_idHelper;
import mud.common.idl.uname_tHelper;

public abstract class ServerPOA extends org.omg.PortableServer.Servant
 implements mud.common.idl.servers.ServerOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps each operation name to its case number in _invoke. The names must match the IDL spelling
   * exactly and each number must match a case label; otherwise a request lands in the wrong branch
   * or fails with BAD_OPERATION.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("login", new java.lang.Integer (0));
    _methods.put ("logout", new java.lang.Integer (1));
    _methods.put ("move", new java.lang.Integer (2));
    _methods.put ("action", new java.lang.Integer (3));
    _methods.put ("attack", new java.lang.Integer (4));
    _methods.put ("useItem", new java.lang.Integer (5));
    _methods.put ("sendMessage", new java.lang.Integer (6));
    _methods.put ("getUsers", new java.lang.Integer (7));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (final String $method, final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream $out = null;
    // An unknown operation name gives null here, and the caller receives BAD_OPERATION rather than
    // a Java exception.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // servers/Server/login
       {
         // Arguments are read in the exact order the client wrote them: the username as uname_t,
         // then the password as a 32-char passw_t, then the client object reference.
         char username[] = uname_tHelper.read (in);
         char password[] = passw_tHelper.read (in);
         mud.common.idl.clients.Client location = mud.common.idl.clients.ClientHelper.read (in);
         int $result = (int)0;
         $result = this.login (username, password, location);
         // The reply stream is created only after login returns, so an exception thrown by the
         // servant leaves _invoke before any reply is started.
         $out = $rh.createReply();
         $out.write_long ($result);
         break;
       }

       case 1:  // servers/Server/logout
       {
         // The try covers both unmarshalling and the call, but only InvalidSecurityToken is
         // caught; it becomes an exception reply that carries the encoded exception.
         try {
           int id = sess_idHelper.read (in);
           this.logout (id);
           $out = $rh.createReply();
         }
         catch (mud.common.idl.servers.ServerPackage.InvalidSecurityToken $ex)
         {
           $out = $rh.createExceptionReply ();
           mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.write ($out, $ex);
         }
         break;
       }

       case 2:  // servers/Server/move
       {
         try {
           int id = sess_idHelper.read (in);
           // The coordinates are plain longs with no alias, unlike the id arguments around them.
           int x = in.read_long ();
           int y = in.read_long ();
           boolean $result = false;
           $result = this.move (id, x, y);
           $out = $rh.createReply();
           $out.write_boolean ($result);
         }
         catch (mud.common.idl.servers.ServerPackage.InvalidSecurityToken $ex)
         {
           $out = $rh.createExceptionReply ();
           mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.write ($out, $ex);
         }
         break;
       }

       case 3:  // servers/Server/action
       {
         try {
           int id = sess_idHelper.read (in);
           int object_id = obj_idHelper.read (in);
           // action_id is also read with the obj_id helper, so it is encoded the same way as an
           // object id.
           int action_id = obj_idHelper.read (in);
           boolean $result = false;
           $result = this.action (id, object_id, action_id);
           $out = $rh.createReply();
           $out.write_boolean ($result);
         }
         catch (mud.common.idl.servers.ServerPackage.InvalidSecurityToken $ex)
         {
           $out = $rh.createExceptionReply ();
           mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.write ($out, $ex);
         }
         break;
       }

       case 4:  // servers/Server/attack
       {
         try {
           int id = sess_idHelper.read (in);
           boolean $result = false;
           $result = this.attack (id);
           $out = $rh.createReply();
           $out.write_boolean ($result);
         }
         catch (mud.common.idl.servers.ServerPackage.InvalidSecurityToken $ex)
         {
           $out = $rh.createExceptionReply ();
           mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.write ($out, $ex);
         }
         break;
       }

       case 5:  // servers/Server/useItem
       {
         try {
           int id = sess_idHelper.read (in);
           int item_id = obj_idHelper.read (in);
           boolean $result = false;
           $result = this.useItem (id, item_id);
           $out = $rh.createReply();
           $out.write_boolean ($result);
         }
         catch (mud.common.idl.servers.ServerPackage.InvalidSecurityToken $ex)
         {
           $out = $rh.createExceptionReply ();
           mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.write ($out, $ex);
         }
         break;
       }

       case 6:  // servers/Server/sendMessage
       {
         try {
           int id = sess_idHelper.read (in);
           char message[] = message_tHelper.read (in);
           this.sendMessage (id, message);
           $out = $rh.createReply();
         }
         catch (mud.common.idl.servers.ServerPackage.InvalidSecurityToken $ex)
         {
           $out = $rh.createExceptionReply ();
           mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.write ($out, $ex);
         }
         break;
       }

       case 7:  // servers/Server/getUsers
       {
         try {
           int id = sess_idHelper.read (in);
           // The two-dimensional char array from getUsers is encoded in the reply by
           // users_tHelper.
           char $result[][] = (char[][])null;
           $result = this.getUsers (id);
           $out = $rh.createReply();
           users_tHelper.write ($out, $result);
         }
         catch (mud.common.idl.servers.ServerPackage.InvalidSecurityToken $ex)
         {
           $out = $rh.createExceptionReply ();
           mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.write ($out, $ex);
         }
         break;
       }

       // Reached only when a table entry has no matching case label.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Never null at this point: each case either assigns a reply stream or throws.
    return $out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:mud/common/idl/servers/Server:1.0"};

  /**
   * Returns a copy, so callers cannot change the shared static id array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  /**
   * Asks the base servant for its object reference and narrows it to Server.
   */
  public Server _this() 
  {
    return ServerHelper.narrow(
    super._this_object());
  }

  /**
   * Same as the no-argument form, but passes the ORB to the base servant explicitly.
   */
  public Server _this(org.omg.CORBA.ORB orb) 
  {
    return ServerHelper.narrow(
    super._this_object(orb));
  }


} // class ServerPOA
