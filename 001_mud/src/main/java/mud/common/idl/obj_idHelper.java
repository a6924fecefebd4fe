/*
 * Gives the repository id that the event TypeCodes use to alias their id fields, and reads and
 * writes the value as a Java int.
 */
package mud.common.idl;

/**
 * An object id: one CORBA long on the wire.
 */
abstract public class obj_idHelper
{
  private static String  _id = "IDL:mud/common/idl/obj_id:1.0";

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
