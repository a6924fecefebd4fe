package mud.common.idl.clients.EventPackage;

/**
 * Event body pairing an item described by an XML string with a creature's int id.
 */
public final class PickupEvent implements org.omg.CORBA.portable.IDLEntity {
   public String item_xml = null;
   public int creature_id = 0;


   public PickupEvent() {
   }

   public PickupEvent(String _item_xml, int _creature_id) {
      this.item_xml = _item_xml;
      this.creature_id = _creature_id;
   }

}
