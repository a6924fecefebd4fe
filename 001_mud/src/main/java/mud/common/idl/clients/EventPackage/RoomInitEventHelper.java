/*
 * Converts a RoomInitEvent struct, carrying the room as XML text, to and from a CORBA stream.
 * type() builds the one-member struct TypeCode the first time it is called and returns the cached
 * one after that.
 */
package mud.common.idl.clients.EventPackage;

/**
 * Marshals RoomInitEvent as one string, the room XML.
 */
public abstract class RoomInitEventHelper {
   private static String _id = "IDL:mud/common/idl/clients/Event/RoomInitEvent/RoomInitEvent:1.0";

   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * Re-entry guard: while the build is in progress, a nested type() call gets a recursive
    * TypeCode for _id.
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
               // Bound 0 marks room_xml as an unbounded string.
               _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
               _members0[0] = new org.omg.CORBA.StructMember("room_xml", _tcOf_members0, null);
               __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), "RoomInitEvent", _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   public static String id() {
      return _id;
   }

   public static mud.common.idl.clients.EventPackage.RoomInitEvent read(org.omg.CORBA.portable.InputStream istream) {
      mud.common.idl.clients.EventPackage.RoomInitEvent value = new mud.common.idl.clients.EventPackage.RoomInitEvent();
      // The whole room arrives as one string of any length. No XML parsing or checking happens
      // here; that is left to the caller.
      value.room_xml = istream.read_string();
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, mud.common.idl.clients.EventPackage.RoomInitEvent value) {
      ostream.write_string(value.room_xml);
   }

}
