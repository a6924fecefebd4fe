/*
 * Holds a 64-char location_t array in a mutable Streamable for out and inout parameters. Each
 * operation goes through location_tHelper.
 */
package mud.common.idl.servers;

public final class location_tHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Must hold exactly 64 chars when _write runs, or the helper throws MARSHAL.
   */
  public char[] value = null;

  public location_tHolder ()
  {
  }

  public location_tHolder (char[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = mud.common.idl.servers.location_tHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.servers.location_tHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.servers.location_tHelper.type ();
  }

}
