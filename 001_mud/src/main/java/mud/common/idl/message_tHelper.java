package mud.common.idl;

/**
 * Chat message as a fixed 256-char array, with no length prefix on the wire.
 */
abstract public class message_tHelper
{
  private static String  _id = "IDL:mud/common/idl/message_t:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_char);
      __typeCode = org.omg.CORBA.ORB.init ().create_array_tc (256, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (message_tHelper.id (), "message_t", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static char[] read (org.omg.CORBA.portable.InputStream istream)
  {
    char value[] = null;
    value = new char[256];
    for (int _o0 = 0; _o0 < 256; ++_o0)
    {
      value[_o0] = istream.read_char ();
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, char[] value)
  {
    // Only an array of exactly 256 chars is written; any other length raises MARSHAL.
    if (value.length != 256)
    {
      throw new org.omg.CORBA.MARSHAL (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    for (int _i0 = 0; _i0 < 256; ++_i0)
    {
      ostream.write_char (value[_i0]);
    }
  }

}
