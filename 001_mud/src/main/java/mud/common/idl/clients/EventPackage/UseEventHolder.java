/*
 * Holds a UseEvent in a mutable Streamable for out and inout parameters. Reading, writing and the
 * type code all go through UseEventHelper.
 */
package mud.common.idl.clients.EventPackage;

public final class UseEventHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor argument or _read fills it.
   */
  public UseEvent value = null;

  public UseEventHolder ()
  {
  }

  public UseEventHolder (mud.common.idl.clients.EventPackage.UseEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = mud.common.idl.clients.EventPackage.UseEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.clients.EventPackage.UseEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.clients.EventPackage.UseEventHelper.type ();
  }

}
