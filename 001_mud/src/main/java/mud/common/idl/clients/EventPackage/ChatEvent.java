package mud.common.idl.clients.EventPackage;

/**
 * Event body with one char array, message, which is null until assigned.
 */
public final class ChatEvent implements org.omg.CORBA.portable.IDLEntity {
   public char[] message = null;


   public ChatEvent() {
   }

   public ChatEvent(char[] _message) {
      this.message = _message;
   }

}
