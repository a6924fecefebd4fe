/*
 * Holds a 32-char passw_t array in a mutable Streamable for out and inout parameters. Each
 * operation goes through passw_tHelper.
 */
package mud.common.idl.servers;

public final class passw_tHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Must hold exactly 32 chars when _write runs, or the helper throws MARSHAL.
   */
  public char[] value = null;

  public passw_tHolder ()
  {
  }

  public passw_tHolder (char[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = mud.common.idl.servers.passw_tHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.servers.passw_tHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.servers.passw_tHelper.type ();
  }

}
