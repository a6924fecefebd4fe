package mud.common.idl.clients.EventPackage;

/**
 * Body of the Event union's default branch, holding one int id.
 */
public final class DefaultEvent implements org.omg.CORBA.portable.IDLEntity {
   public int id = 0;


   public DefaultEvent() {
   }

   public DefaultEvent(int _id) {
      this.id = _id;
   }

}
