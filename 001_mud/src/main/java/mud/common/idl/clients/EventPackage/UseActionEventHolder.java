/*
 * Holds a UseActionEvent in a mutable Streamable for out and inout parameters. Every stream and
 * type operation goes through UseActionEventHelper, which writes the three ids as longs.
 */
package mud.common.idl.clients.EventPackage;

public final class UseActionEventHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor argument or _read fills it.
   */
  public UseActionEvent value = null;

  public UseActionEventHolder ()
  {
  }

  public UseActionEventHolder (mud.common.idl.clients.EventPackage.UseActionEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = mud.common.idl.clients.EventPackage.UseActionEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.clients.EventPackage.UseActionEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.clients.EventPackage.UseActionEventHelper.type ();
  }

}
