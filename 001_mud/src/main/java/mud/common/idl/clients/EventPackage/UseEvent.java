/*
 * CORBA struct pairing an item id with a creature id; the no-argument constructor leaves both at
 * zero.
 */
package mud.common.idl.clients.EventPackage;

public final class UseEvent implements org.omg.CORBA.portable.IDLEntity
{
  public int item_id = (int)0;
  public int creature_id = (int)0;

  public UseEvent ()
  {
  } // ctor

  public UseEvent (int _item_id, int _creature_id)
  {
    item_id = _item_id;
    creature_id = _creature_id;
  } // ctor

} // class UseEvent
