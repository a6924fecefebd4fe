/*
 * Turns each Server call into a CORBA request on the stub's delegate, such as the one
 * ServerHelper.narrow sets, and decodes the reply. Every operation except login sends the session
 * id first. Each method follows one pattern: open a request expecting a reply, marshal the
 * arguments, invoke, read the result, and release the reply stream in finally. A
 * RemarshalException makes the method call itself again with the same arguments, while an
 * unexpected user exception becomes MARSHAL.
 */
package mud.common.idl.servers;

/**
 * Client-side stub for Server. Each operation writes its arguments in the order ServerPOA._invoke
 * reads them and reads the reply ServerPOA writes; an InvalidSecurityToken reply is thrown again.
 */
public class _ServerStub extends org.omg.CORBA.portable.ObjectImpl implements mud.common.idl.servers.Server
{
  public int login (char[] username, char[] password, mud.common.idl.clients.Client location)
  {
    // Stays null unless _invoke returns or a user exception supplies a stream; _releaseReply in
    // finally is handed whichever it is.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           // The true flag asks for a reply, so _invoke waits until the server answers.
           org.omg.CORBA.portable.OutputStream $out = _request ("login", true);
           mud.common.idl.uname_tHelper.write ($out, username);
           mud.common.idl.servers.passw_tHelper.write ($out, password);
           // The caller's Client object reference goes with the request, so the server can reach
           // it later through pushEvent.
           mud.common.idl.clients.ClientHelper.write ($out, location);
           $in = _invoke ($out);
           // The result is a single long. login declares no user exception, so any
           // ApplicationException below becomes MARSHAL.
           int $result = $in.read_long ();
           return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // The ORB signalled that the request must be marshalled and sent again; recursion repeats
       // the whole call with the same arguments.
       return login (username, password, location);
    } finally {
        _releaseReply ($in);
    }
  } // login

  public void logout (int id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           org.omg.CORBA.portable.OutputStream $out = _request ("logout", true);
           mud.common.idl.sess_idHelper.write ($out, id);
           $in = _invoke ($out);
           return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       // Keeping the exception's stream in $in lets finally release it after the exception is
       // decoded.
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // The reply's repository id selects the decoder. Only InvalidSecurityToken is declared, and
       // its helper reads the id string again before the reason, so the stream is consumed in the
       // order the server wrote it.
       if (_id.equals (mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.id ()))
         throw mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // No return follows the retry; control falls through finally and the void method ends.
       logout (id);
    } finally {
        _releaseReply ($in);
    }
  } // logout

  public boolean move (int id, int x, int y) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           org.omg.CORBA.portable.OutputStream $out = _request ("move", true);
           mud.common.idl.sess_idHelper.write ($out, id);
           // x and y go as plain longs after the session id, not through an id helper.
           $out.write_long (x);
           $out.write_long (y);
           $in = _invoke ($out);
           boolean $result = $in.read_boolean ();
           return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals (mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.id ()))
         throw mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // Each value-returning method returns the retry's result, unlike the void ones.
       return move (id, x, y);
    } finally {
        _releaseReply ($in);
    }
  } // move

  public boolean action (int id, int object_id, int action_id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           org.omg.CORBA.portable.OutputStream $out = _request ("action", true);
           mud.common.idl.sess_idHelper.write ($out, id);
           mud.common.idl.obj_idHelper.write ($out, object_id);
           // action_id is marshalled through obj_idHelper like object_id, so it too goes as a
           // 32-bit long.
           mud.common.idl.obj_idHelper.write ($out, action_id);
           $in = _invoke ($out);
           boolean $result = $in.read_boolean ();
           return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals (mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.id ()))
         throw mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return action (id, object_id, action_id);
    } finally {
        _releaseReply ($in);
    }
  } // action

  public boolean attack (int id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           // attack sends only the session id; no target is part of the request.
           org.omg.CORBA.portable.OutputStream $out = _request ("attack", true);
           mud.common.idl.sess_idHelper.write ($out, id);
           $in = _invoke ($out);
           boolean $result = $in.read_boolean ();
           return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals (mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.id ()))
         throw mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return attack (id);
    } finally {
        _releaseReply ($in);
    }
  } // attack

  public boolean useItem (int id, int item_id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           org.omg.CORBA.portable.OutputStream $out = _request ("useItem", true);
           mud.common.idl.sess_idHelper.write ($out, id);
           // item_id travels as an obj_id long, the same form UseEvent uses for its item_id.
           mud.common.idl.obj_idHelper.write ($out, item_id);
           $in = _invoke ($out);
           boolean $result = $in.read_boolean ();
           return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals (mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.id ()))
         throw mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return useItem (id, item_id);
    } finally {
        _releaseReply ($in);
    }
  } // useItem

  public void sendMessage (int id, char[] message) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           org.omg.CORBA.portable.OutputStream $out = _request ("sendMessage", true);
           mud.common.idl.sess_idHelper.write ($out, id);
           // message_tHelper.write throws MARSHAL for any array not exactly 256 chars long, before
           // _invoke, so a message of another length never leaves this process.
           mud.common.idl.message_tHelper.write ($out, message);
           $in = _invoke ($out);
           return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals (mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.id ()))
         throw mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       sendMessage (id, message);
    } finally {
        _releaseReply ($in);
    }
  } // sendMessage

  public char[][] getUsers (int id) throws mud.common.idl.servers.ServerPackage.InvalidSecurityToken
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
           org.omg.CORBA.portable.OutputStream $out = _request ("getUsers", true);
           mud.common.idl.sess_idHelper.write ($out, id);
           $in = _invoke ($out);
           // The user list is decoded by users_tHelper; the stub passes the char[][] it returns
           // straight through.
           char[][] $result = mud.common.idl.servers.users_tHelper.read ($in);
           return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals (mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.id ()))
         throw mud.common.idl.servers.ServerPackage.InvalidSecurityTokenHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUsers (id);
    } finally {
        _releaseReply ($in);
    }
  } // getUsers

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:mud/common/idl/servers/Server:1.0"};

  public String[] _ids ()
  {
    // A copy keeps callers from changing the shared id array.
    return (String[])__ids.clone ();
  }

} // class _ServerStub
