/*
 * Mutable Streamable container for an AddObjectEvent. _read replaces value with a newly decoded
 * event, and _write encodes the current value, both through AddObjectEventHelper.
 */
package mud.common.idl.clients.EventPackage;

public final class AddObjectEventHolder implements org.omg.CORBA.portable.Streamable {
   public AddObjectEvent value = null;

   public AddObjectEventHolder() {
   }

   public AddObjectEventHolder(AddObjectEvent initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = AddObjectEventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      AddObjectEventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return AddObjectEventHelper.type();
   }

}
