/*
 * Holds a UseAction in a mutable Streamable for out and inout parameters. Every stream and type
 * operation goes through UseActionHelper.
 */
package mud.common.idl.clients.EventPackage;

public final class UseActionHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor argument or _read fills it.
   */
  public UseAction value = null;

  public UseActionHolder ()
  {
  }

  public UseActionHolder (mud.common.idl.clients.EventPackage.UseAction initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = mud.common.idl.clients.EventPackage.UseActionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.clients.EventPackage.UseActionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.clients.EventPackage.UseActionHelper.type ();
  }

}
