/*
 * Holds a users_t value, a two-dimensional char array, in a mutable Streamable. Each operation
 * goes through users_tHelper, which also encodes the getUsers reply.
 */
package mud.common.idl.servers;

public final class users_tHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor argument or _read fills it.
   */
  public char[][] value = null;

  public users_tHolder ()
  {
  }

  public users_tHolder (char[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = mud.common.idl.servers.users_tHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.servers.users_tHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.servers.users_tHelper.type ();
  }

}
