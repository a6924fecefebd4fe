package mud.common.idl.clients.EventPackage;

/**
 * Holds a ChatEvent in a public value field. _read, _write and _type each pass straight through to
 * ChatEventHelper.
 */
public final class ChatEventHolder implements org.omg.CORBA.portable.Streamable {
   public ChatEvent value = null;

   public ChatEventHolder() {
   }

   public ChatEventHolder(ChatEvent initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = ChatEventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      ChatEventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return ChatEventHelper.type();
   }

}
