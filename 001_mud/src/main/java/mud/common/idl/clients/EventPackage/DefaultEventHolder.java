package mud.common.idl.clients.EventPackage;

/**
 * Streamable wrapper around a DefaultEvent. Decoding replaces value, and encoding sends the
 * current value, both through DefaultEventHelper.
 */
public final class DefaultEventHolder implements org.omg.CORBA.portable.Streamable {
   public DefaultEvent value = null;

   public DefaultEventHolder() {
   }

   public DefaultEventHolder(DefaultEvent initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = DefaultEventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      DefaultEventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return DefaultEventHelper.type();
   }

}
