/*
 * Mutable box for a char array so it can be passed as a CORBA out or inout parameter; reading,
 * writing and the type code all go through message_tHelper.
 */
package mud.common.idl;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class message_tHolder implements Streamable {

    /**
     * Stays null after the no-argument constructor until _read fills it.
     */
    public char[] value = null;

    public message_tHolder() {
    }

    public message_tHolder(char[] initialValue) {
        value = initialValue;
    }

    public void _read(InputStream istream) {
        value = message_tHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        message_tHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return message_tHelper.type();
    }

}
