package mud.common.idl.clients.EventPackage;

/**
 * Event body with a single int, object_id, which is zero unless the constructor sets it.
 */
public final class RemoveObjectEvent implements org.omg.CORBA.portable.IDLEntity {
   public int object_id = 0;


   public RemoveObjectEvent() {
   }

   public RemoveObjectEvent(int _object_id) {
      this.object_id = _object_id;
   }

}
