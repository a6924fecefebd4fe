/*
 * Converts a UseEvent struct to and from a CORBA stream and builds its TypeCode once, caching it
 * in __typeCode. The wire form has no tags, so read, write and the TypeCode must agree on member
 * order; reversing one would swap the two ids silently, since both are longs.
 */
package mud.common.idl.clients.EventPackage;

/**
 * Marshals UseEvent as two longs, item_id then creature_id.
 */
public abstract class UseEventHelper {
   private static String _id = "IDL:mud/common/idl/clients/Event/UseEvent/UseEvent:1.0";

   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * True only during the build; a re-entrant type() call then returns a recursive TypeCode for
    * _id.
    */
   private static boolean __active = false;

   public static synchronized org.omg.CORBA.TypeCode type() {
      if (__typeCode == null) {
         synchronized(org.omg.CORBA.TypeCode.class) {
            if (__typeCode == null) {
               if (__active) {
                  return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
               }
               __active = true;
               org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               // Aliases the long as obj_id using obj_idHelper's repository id, giving the member
               // the obj_id type.
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(mud.common.idl.obj_idHelper.id(), "obj_id", _tcOf_members0);
               _members0[0] = new org.omg.CORBA.StructMember("item_id", _tcOf_members0, null);
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               // The second member gets its own alias TypeCode, built the same way.
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(mud.common.idl.obj_idHelper.id(), "obj_id", _tcOf_members0);
               _members0[1] = new org.omg.CORBA.StructMember("creature_id", _tcOf_members0, null);
               __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), "UseEvent", _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   public static String id() {
      return _id;
   }

   public static mud.common.idl.clients.EventPackage.UseEvent read(org.omg.CORBA.portable.InputStream istream) {
      mud.common.idl.clients.EventPackage.UseEvent value = new mud.common.idl.clients.EventPackage.UseEvent();
      // Example: item 7 used by creature 3 arrives as long 7 then long 3.
      value.item_id = istream.read_long();
      value.creature_id = istream.read_long();
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, mud.common.idl.clients.EventPackage.UseEvent value) {
      ostream.write_long(value.item_id);
      ostream.write_long(value.creature_id);
   }

}
