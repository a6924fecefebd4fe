/*
 * Mutable box holding a char array for CORBA out or inout parameters; stream reads, writes and the
 * type code are delegated to uname_tHelper.
 */
package mud.common.idl;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class uname_tHolder implements Streamable {

    /**
     * Null until a value is passed to the constructor or loaded by _read.
     */
    public char[] value = null;

    public uname_tHolder() {
    }

    public uname_tHolder(char[] initialValue) {
        value = initialValue;
    }

    public void _read(InputStream istream) {
        value = uname_tHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        uname_tHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return uname_tHelper.type();
    }

}
