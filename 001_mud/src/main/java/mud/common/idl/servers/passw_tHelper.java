/*
 * Encodes passw_t, a fixed array of exactly 32 CORBA chars, and builds its TypeCode as a char
 * array aliased under the passw_t id. ServerPOA uses read to decode the login password, so a
 * client must send all 32 chars.
 */
package mud.common.idl.servers;

abstract public class passw_tHelper
{
  private static String  _id = "IDL:mud/common/idl/servers/passw_t:1.0";

  public static void insert (org.omg.CORBA.Any a, char[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static char[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_char);
      // The bound of 32 here must match the loop counts in read and write.
      __typeCode = org.omg.CORBA.ORB.init ().create_array_tc (32, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (passw_tHelper.id (), "passw_t", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  /**
   * Always allocates and fills 32 chars, padding included.
   */
  public static char[] read (org.omg.CORBA.portable.InputStream istream)
  {
    char value[] = null;
    value = new char[32];
    for (int _o0 = 0; _o0 < 32; ++_o0)
    {
      value[_o0] = istream.read_char ();
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, char[] value)
  {
    // The length is checked before writing; for example an 8-char password array throws MARSHAL,
    // so callers pad to 32 first.
    if (value.length != 32)
    {
      throw new org.omg.CORBA.MARSHAL (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }
    for (int _i0 = 0; _i0 < 32; ++_i0)
    {
      ostream.write_char (value[_i0]);
    }
  }

}
