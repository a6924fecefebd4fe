/*
 * Holds a RoomInitEvent in a mutable Streamable for out and inout parameters. _read, _write and
 * _type each hand off to RoomInitEventHelper, so this class keeps no format of its own.
 */
package mud.common.idl.clients.EventPackage;

public final class RoomInitEventHolder implements org.omg.CORBA.portable.Streamable
{
  public RoomInitEvent value = null;

  public RoomInitEventHolder ()
  {
  }

  public RoomInitEventHolder (mud.common.idl.clients.EventPackage.RoomInitEvent initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the reference in value with whatever the helper reads, rather than filling the old
    // object in place.
    value = mud.common.idl.clients.EventPackage.RoomInitEventHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    mud.common.idl.clients.EventPackage.RoomInitEventHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return mud.common.idl.clients.EventPackage.RoomInitEventHelper.type ();
  }

}
