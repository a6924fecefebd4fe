package mud.common.idl.servers;

/**
 * Narrows object references to Server, handing out a _ServerStub for a remote one.
 */
abstract public class ServerHelper
{
  private static String  _id = "IDL:mud/common/idl/servers/Server:1.0";

  public static String id ()
  {
    return _id;
  }

  /**
   * Null passes through and a local Server is returned as is; otherwise a remote _is_a check runs,
   * and a type mismatch throws BAD_PARAM.
   */
  public static mud.common.idl.servers.Server narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof mud.common.idl.servers.Server)
      return (mud.common.idl.servers.Server)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      mud.common.idl.servers._ServerStub stub = new mud.common.idl.servers._ServerStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
