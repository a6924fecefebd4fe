package mud.common.idl.clients.EventPackage;

/**
 * Streamable holder for a MoveEvent. Its value is replaced on _read and encoded on _write, both
 * through MoveEventHelper.
 */
public final class MoveEventHolder implements org.omg.CORBA.portable.Streamable {
   public MoveEvent value = null;

   public MoveEventHolder() {
   }

   public MoveEventHolder(MoveEvent initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = MoveEventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      MoveEventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return MoveEventHelper.type();
   }

}
