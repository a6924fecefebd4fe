/*
 * CORBA holder that lets an InvalidSecurityToken travel as an out or inout value: _read and _write
 * marshal the wrapped value through InvalidSecurityTokenHelper, and _type reports its TypeCode.
 */
package mud.common.idl.servers.ServerPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidSecurityTokenHolder implements Streamable
{
  public InvalidSecurityToken value = null;

  public InvalidSecurityTokenHolder ()
  {
  }

  public InvalidSecurityTokenHolder (InvalidSecurityToken initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    // Replaces any earlier value with the one unmarshalled from the stream.
    value = InvalidSecurityTokenHelper.read(i);
  }

  public void _write (OutputStream o)
  {
    InvalidSecurityTokenHelper.write(o,value);
  }

  public TypeCode _type()
  {
    return InvalidSecurityTokenHelper.type();
  }

}
