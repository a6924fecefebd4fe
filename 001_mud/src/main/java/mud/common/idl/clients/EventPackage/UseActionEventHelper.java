/*
 * Marshals UseActionEvent structs to and from CORBA streams and Any values, and builds the
 * struct's TypeCode once on demand. read and write move the three ids as consecutive longs in one
 * fixed order (user, target, action), so the two methods must change together. insert writes
 * through a scratch stream and loads the Any from those bytes; extract reads back from the Any's
 * own stream. type() caches its result in a static field, guarded by this class's lock and the
 * TypeCode class lock.
 */
package mud.common.idl.clients.EventPackage;

import mud.common.idl.obj_idHelper;

abstract public class UseActionEventHelper
{
  /**
   * Repository id used both in the struct TypeCode and in the recursive placeholder.
   */
  private static String  _id = "IDL:mud/common/idl/clients/Event/UseActionEvent/UseActionEvent:1.0";

  public static void insert (org.omg.CORBA.Any a, UseActionEvent that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    // The value is encoded into a stream taken from the Any, then read_value loads those bytes
    // into the Any under this helper's TypeCode.
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static UseActionEvent extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active is true only while the TypeCode is being built, so a nested call during the
          // build gets a recursive placeholder for _id instead of starting a second build.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          // Each member is typed as the obj_id alias over a CORBA long, so all three ids share the
          // same alias shape in the TypeCode.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (obj_idHelper.id (), "obj_id", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
                "user_id",
                _tcOf_members0,
                null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (obj_idHelper.id (), "obj_id", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
                "target_id",
                _tcOf_members0,
                null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (obj_idHelper.id (), "obj_id", _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
                "action_id",
                _tcOf_members0,
                null);
          // After this assignment later calls return the cached value at once; __active is cleared
          // so the build flag does not outlive the build.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (UseActionEventHelper.id (), "UseActionEvent", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * Reads three longs in the order write emits them; for example a stream holding 5, 9, 2 yields
   * user_id 5, target_id 9 and action_id 2.
   */
  public static UseActionEvent read (org.omg.CORBA.portable.InputStream istream)
  {
    UseActionEvent value = new UseActionEvent ();
    value.user_id = istream.read_long ();
    value.target_id = istream.read_long ();
    value.action_id = istream.read_long ();
    return value;
  }

  /**
   * value must be non-null, because its fields are read directly.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, UseActionEvent value)
  {
    ostream.write_long (value.user_id);
    ostream.write_long (value.target_id);
    ostream.write_long (value.action_id);
  }

}
