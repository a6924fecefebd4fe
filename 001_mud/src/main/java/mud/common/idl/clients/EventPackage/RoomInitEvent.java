/*
 * Carries one room description string as a CORBA struct value; the field stays null unless a value
 * is passed in.
 */
package mud.common.idl.clients.EventPackage;

public final class RoomInitEvent implements org.omg.CORBA.portable.IDLEntity
{
  public String room_xml = null;

  public RoomInitEvent ()
  {
  } // ctor

  public RoomInitEvent (String _room_xml)
  {
    room_xml = _room_xml;
  } // ctor

} // class RoomInitEvent
