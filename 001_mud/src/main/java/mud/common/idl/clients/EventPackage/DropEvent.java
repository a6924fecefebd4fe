package mud.common.idl.clients.EventPackage;

/**
 * Event body naming an item and a creature by int ids, both zero until set.
 */
public final class DropEvent implements org.omg.CORBA.portable.IDLEntity {
   public int item_id = 0;
   public int creature_id = 0;


   public DropEvent() {
   }

   public DropEvent(int _item_id, int _creature_id) {
      this.item_id = _item_id;
      this.creature_id = _creature_id;
   }

}
