/*
 * Converts an AddObjectEvent struct to and from a CORBA stream and describes it with a TypeCode.
 * read and write handle the single object_xml field, and type() builds the struct's TypeCode once
 * and caches it in __typeCode.
 */
package mud.common.idl.clients.EventPackage;

/**
 * Marshals AddObjectEvent as one string, the object XML.
 */
public abstract class AddObjectEventHelper {
   private static String _id = "IDL:mud/common/idl/clients/Event/AddObjectEvent/AddObjectEvent:1.0";

   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * Set while type() is building the TypeCode, so a nested call for the same id during
    * construction gets a recursive placeholder instead of looping.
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
               org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[1];
               org.omg.CORBA.TypeCode _tcOf_members0 = null;
               // A bound of 0 makes object_xml an unbounded string.
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
               _members0[0] = new org.omg.CORBA.StructMember("object_xml", _tcOf_members0, null);
               __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), "AddObjectEvent", _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   public static String id() {
      return _id;
   }

   public static mud.common.idl.clients.EventPackage.AddObjectEvent read(org.omg.CORBA.portable.InputStream istream) {
      mud.common.idl.clients.EventPackage.AddObjectEvent value = new mud.common.idl.clients.EventPackage.AddObjectEvent();
      // read and write must keep the same field order as the TypeCode; here there is only the one
      // string.
      value.object_xml = istream.read_string();
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, mud.common.idl.clients.EventPackage.AddObjectEvent value) {
      ostream.write_string(value.object_xml);
   }

}
