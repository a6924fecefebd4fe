package mud.common.idl.clients.EventPackage;

/**
 * Wraps a PickupEvent in a public value field so it can be streamed; reading, writing and the type
 * all come from PickupEventHelper.
 */
public final class PickupEventHolder implements org.omg.CORBA.portable.Streamable {
   public PickupEvent value = null;

   public PickupEventHolder() {
   }

   public PickupEventHolder(PickupEvent initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = PickupEventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      PickupEventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return PickupEventHelper.type();
   }

}
