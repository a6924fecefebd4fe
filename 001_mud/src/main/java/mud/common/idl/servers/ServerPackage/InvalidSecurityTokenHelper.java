package mud.common.idl.servers.ServerPackage;

/**
 * Marshals the exception as its repository id followed by the reason string. A missing reason
 * travels as an empty string, since an IDL string cannot be null.
 */
abstract public class InvalidSecurityTokenHelper
{
  private static String  _id = "IDL:mud/common/idl/servers/Server/InvalidSecurityToken:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
      org.omg.CORBA.TypeCode _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
      _members0[0] = new org.omg.CORBA.StructMember (
            "reason",
            _tcOf_members0,
            null);
      __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (InvalidSecurityTokenHelper.id (), "InvalidSecurityToken", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static InvalidSecurityToken read (org.omg.CORBA.portable.InputStream istream)
  {
    InvalidSecurityToken value = new InvalidSecurityToken ();
    // read and discard the repository ID
    istream.read_string ();
    value.reason = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, InvalidSecurityToken value)
  {
    // write the repository ID
    ostream.write_string (id ());
    ostream.write_string (value.reason == null ? "" : value.reason);
  }

}
