/*
 * Wraps a RemoveObjectEvent in a mutable Streamable so CORBA can pass it as an out or inout
 * parameter. Reading, writing and the type code all go through RemoveObjectEventHelper.
 */
package mud.common.idl.clients.EventPackage;

public final class RemoveObjectEventHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor argument or _read fills it.
   */
  public RemoveObjectEvent value = null;

  public RemoveObjectEventHolder ()
  {
  }

  public RemoveObjectEventHolder (mud.common.idl.clients.EventPackage.RemoveObjectEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = mud.common.idl.clients.EventPackage.RemoveObjectEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.clients.EventPackage.RemoveObjectEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.clients.EventPackage.RemoveObjectEventHelper.type ();
  }

}
