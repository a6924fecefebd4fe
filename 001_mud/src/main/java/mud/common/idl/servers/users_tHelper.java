/*
 * Describes the users_t type as an alias for an unbounded sequence of uname_t, and moves it to and
 * from CORBA streams. On the wire, a long element count comes first, then each name through
 * uname_tHelper. type() builds the TypeCode once and keeps it in a static field.
 */
package mud.common.idl.servers;

/**
 * Sequence of uname_t: a long count, then one fixed 64-char name per user.
 */
abstract public class users_tHelper
{
  private static String  _id = "IDL:mud/common/idl/servers/users_t:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = mud.common.idl.uname_tHelper.type ();
      // A bound of 0 makes the sequence unbounded.
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (users_tHelper.id (), "users_t", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static char[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    char value[][] = null;
    // A negative count makes the array allocation throw NegativeArraySizeException.
    int _len0 = istream.read_long ();
    value = new char[_len0][];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = mud.common.idl.uname_tHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, char[][] value)
  {
    // The count goes out before any element, so a name that is not 64 chars long raises MARSHAL
    // partway through the sequence.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      mud.common.idl.uname_tHelper.write (ostream, value[_i0]);
  }

}
