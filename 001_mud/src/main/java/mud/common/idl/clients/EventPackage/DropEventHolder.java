package mud.common.idl.clients.EventPackage;

/**
 * Keeps a DropEvent in a mutable value field; streaming in either direction and reporting the type
 * all go through DropEventHelper.
 */
public final class DropEventHolder implements org.omg.CORBA.portable.Streamable {
   public DropEvent value = null;

   public DropEventHolder() {
   }

   public DropEventHolder(DropEvent initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = DropEventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      DropEventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return DropEventHelper.type();
   }

}
