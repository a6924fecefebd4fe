package mud.common.idl.clients.EventPackage;

/**
 * Event body of four ints, x, y, direction and object_id, each starting at zero; MoveEventHelper
 * sends them in this same order.
 */
public final class MoveEvent implements org.omg.CORBA.portable.IDLEntity {
   public int x = 0;
   public int y = 0;
   public int direction = 0;
   public int object_id = 0;


   public MoveEvent() {
   }

   public MoveEvent(int _x, int _y, int _direction, int _object_id) {
      this.x = _x;
      this.y = _y;
      this.direction = _direction;
      this.object_id = _object_id;
   }

}
