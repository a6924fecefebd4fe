/*
 * Converts a ChatEvent struct to and from a CORBA stream and builds its cached TypeCode. The
 * message field's wire form and TypeCode both come from message_tHelper, so the struct carries
 * exactly 256 chars.
 */
package mud.common.idl.clients.EventPackage;

/**
 * Marshals ChatEvent as its message, a fixed 256-char message_t.
 */
public abstract class ChatEventHelper {
   private static String _id = "IDL:mud/common/idl/clients/Event/ChatEvent/ChatEvent:1.0";

   private static org.omg.CORBA.TypeCode __typeCode = null;
   /**
    * Guards against re-entry while the TypeCode is under construction; a nested call returns a
    * recursive TypeCode for _id.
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
               // Reuses message_tHelper's alias TypeCode, a 256-element char array, rather than a
               // string type.
               _tcOf_members0 = mud.common.idl.message_tHelper.type();
               _members0[0] = new org.omg.CORBA.StructMember("message", _tcOf_members0, null);
               __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), "ChatEvent", _members0);
               __active = false;
            }
         }
      }
      return __typeCode;
   }

   public static String id() {
      return _id;
   }

   public static mud.common.idl.clients.EventPackage.ChatEvent read(org.omg.CORBA.portable.InputStream istream) {
      mud.common.idl.clients.EventPackage.ChatEvent value = new mud.common.idl.clients.EventPackage.ChatEvent();
      value.message = mud.common.idl.message_tHelper.read(istream);
      return value;
   }

   public static void write(org.omg.CORBA.portable.OutputStream ostream, mud.common.idl.clients.EventPackage.ChatEvent value) {
      // message_tHelper.write throws MARSHAL unless value.message holds exactly 256 chars, so the
      // caller has to supply a full 256-char array.
      mud.common.idl.message_tHelper.write(ostream, value.message);
   }

}
