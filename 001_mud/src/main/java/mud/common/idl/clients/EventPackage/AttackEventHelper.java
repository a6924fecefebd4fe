/*
 * Encodes and decodes AttackEvent as a CORBA struct of four longs, in the fixed order attacker_id,
 * defender_id, attacker_damage, defender_damage. It also builds the struct's TypeCode on first use
 * and keeps it. Nothing on the wire names the fields, so read and write must keep this same order.
 * insert and extract move the struct into and out of a CORBA Any through the same read and write.
 */
package mud.common.idl.clients.EventPackage;

public abstract class AttackEventHelper {
   private static String _id = "IDL:mud/common/idl/clients/Event/AttackEvent/AttackEvent:1.0";

   public static void insert(org.omg.CORBA.Any a, mud.common.idl.clients.EventPackage.AttackEvent that) {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }

   public static mud.common.idl.clients.EventPackage.AttackEvent extract(org.omg.CORBA.Any a) {
      return read(a.create_input_stream());
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * Set while the TypeCode is being built. If the same thread calls type() again during that
    * build, it gets a recursive TypeCode by id instead of starting a second build.
    */
   private static boolean __active = false;

   public static synchronized org.omg.CORBA.TypeCode type() {
      if (__typeCode == null) {
         // Checks again under a lock on the TypeCode class, the same lock MoveEventHelper takes,
         // so TypeCode building in these helpers runs one at a time.
         synchronized(org.omg.CORBA.TypeCode.class) {
            if (__typeCode == null) {
               if (__active) {
                  return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
               }
               __active = true;
               org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[4];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               // The two id fields use the obj_id alias over long, while the damage fields below
               // are plain longs; on the wire each is the same 32-bit int either way.
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(mud.common.idl.obj_idHelper.id(), "obj_id", _tcOf_members0);
               _members0[0] = new org.omg.CORBA.StructMember("attacker_id", _tcOf_members0, null);
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(mud.common.idl.obj_idHelper.id(), "obj_id", _tcOf_members0);
               _members0[1] = new org.omg.CORBA.StructMember("defender_id", _tcOf_members0, null);
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _members0[2] = new org.omg.CORBA.StructMember("attacker_damage", _tcOf_members0, null);
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _members0[3] = new org.omg.CORBA.StructMember("defender_damage", _tcOf_members0, null);
               __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), "AttackEvent", _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   public static String id() {
      return _id;
   }

   /**
    * Fields are read in the order write sends them; bytes for 3, 5, 10, 2 give attacker 3,
    * defender 5, attacker damage 10 and defender damage 2.
    */
   public static mud.common.idl.clients.EventPackage.AttackEvent read(org.omg.CORBA.portable.InputStream istream) {
      mud.common.idl.clients.EventPackage.AttackEvent value = new mud.common.idl.clients.EventPackage.AttackEvent();
      value.attacker_id = istream.read_long();
      value.defender_id = istream.read_long();
      value.attacker_damage = istream.read_long();
      value.defender_damage = istream.read_long();
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, mud.common.idl.clients.EventPackage.AttackEvent value) {
      ostream.write_long(value.attacker_id);
      ostream.write_long(value.defender_id);
      ostream.write_long(value.attacker_damage);
      ostream.write_long(value.defender_damage);
   }

}
