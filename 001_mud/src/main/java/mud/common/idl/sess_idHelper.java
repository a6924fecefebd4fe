package mud.common.idl;

/**
 * A session id, as login returns it: one CORBA long on the wire.
 */
abstract public class sess_idHelper
{
  private static String  _id = "IDL:mud/common/idl/sess_id:1.0";

  public static String id ()
  {
    return _id;
  }

  public static int read (org.omg.CORBA.portable.InputStream istream)
  {
    int value = (int)0;
    value = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
  {
    ostream.write_long (value);
  }

}
