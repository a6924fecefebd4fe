package mud.common.idl.clients.EventPackage;

/**
 * Streamable container for an AttackEvent in a public value field. Reading overwrites value, and
 * writing encodes it, each through AttackEventHelper.
 */
public final class AttackEventHolder implements org.omg.CORBA.portable.Streamable {
   public AttackEvent value = null;

   public AttackEventHolder() {
   }

   public AttackEventHolder(AttackEvent initialValue) {
      this.value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      this.value = AttackEventHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      AttackEventHelper.write(o, this.value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return AttackEventHelper.type();
   }

}
