/*
 * Encodes and decodes MoveEvent as a CORBA struct of four longs: x, y, direction and object_id, in
 * that order. It builds the struct's TypeCode on the first request and keeps it for later calls.
 * MoveEventHolder and the Any methods insert and extract all use these same read, write and type
 * methods.
 */
package mud.common.idl.clients.EventPackage;

public abstract class MoveEventHelper {
   private static String _id = "IDL:mud/common/idl/clients/Event/MoveEvent/MoveEvent:1.0";

   /**
    * Writes into a scratch stream, then loads the Any from it along with the struct TypeCode.
    */
   public static void insert(org.omg.CORBA.Any a, mud.common.idl.clients.EventPackage.MoveEvent that) {
      org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }

   public static mud.common.idl.clients.EventPackage.MoveEvent extract(org.omg.CORBA.Any a) {
      return read(a.create_input_stream());
   }

   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * Guards against re-entry while the TypeCode is being built; a nested call returns a recursive
    * TypeCode for this id.
    */
   private static boolean __active = false;

   public static synchronized org.omg.CORBA.TypeCode type() {
      if (__typeCode == null) {
         // Locks on the TypeCode class, the same lock AttackEventHelper uses, so TypeCode building
         // in both helpers runs one at a time.
         synchronized(org.omg.CORBA.TypeCode.class) {
            if (__typeCode == null) {
               if (__active) {
                  return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
               }
               __active = true;
               org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[4];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _members0[0] = new org.omg.CORBA.StructMember("x", _tcOf_members0, null);
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _members0[1] = new org.omg.CORBA.StructMember("y", _tcOf_members0, null);
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               _members0[2] = new org.omg.CORBA.StructMember("direction", _tcOf_members0, null);
               _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
               // Only object_id carries the obj_id alias; x, y and direction are plain longs.
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(mud.common.idl.obj_idHelper.id(), "obj_id", _tcOf_members0);
               _members0[3] = new org.omg.CORBA.StructMember("object_id", _tcOf_members0, null);
               __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), "MoveEvent", _members0);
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
    * Reads in the order write sends; a stream holding 4, 7, 1, 12 gives x 4, y 7, direction 1 and
    * object_id 12.
    */
   public static mud.common.idl.clients.EventPackage.MoveEvent read(org.omg.CORBA.portable.InputStream istream) {
      mud.common.idl.clients.EventPackage.MoveEvent value = new mud.common.idl.clients.EventPackage.MoveEvent();
      value.x = istream.read_long();
      value.y = istream.read_long();
      value.direction = istream.read_long();
      value.object_id = istream.read_long();
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, mud.common.idl.clients.EventPackage.MoveEvent value) {
      ostream.write_long(value.x);
      ostream.write_long(value.y);
      ostream.write_long(value.direction);
      ostream.write_long(value.object_id);
   }

}
