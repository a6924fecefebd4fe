/*
 * Converts between CORBA object references and the Client interface. It writes and reads Client
 * references on streams and inside Any values. It also narrows plain references to Client,
 * wrapping their delegate in a _ClientStub when the object is not already a local Client.
 */
package mud.common.idl.clients;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ClientHelper {

    /**
     * Repository id used both to build the type code and to ask remote objects whether they
     * implement Client.
     */
    private static String _id = "IDL:mud/common/idl/clients/Client:1.0";

    public static void insert(Any a, Client that) {
        // Writes the reference into a scratch stream, then loads that stream back into the Any as
        // its value.
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Client extract(Any a) {
        return read(a.create_input_stream());
    }
    private static TypeCode __typeCode = null;

    /**
     * Built on the first call and cached afterwards; synchronized so concurrent first callers end
     * up sharing one TypeCode.
     */
    public static synchronized TypeCode type() {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(id(), "Client");
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static Client read(InputStream istream) {
        return narrow(istream.read_Object(_ClientStub.class));
    }

    public static void write(OutputStream ostream, Client value) {
        ostream.write_Object(value);
    }

    /**
     * Null passes through and a local Client is simply cast. Otherwise the remote object is asked
     * whether it implements this id; a refusal throws BAD_PARAM, and acceptance wraps its delegate
     * in a new stub.
     */
    public static Client narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof Client) {
            return (Client) obj;
        } else if (!obj._is_a(id())) {
            throw new BAD_PARAM();
        } else {
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _ClientStub stub = new _ClientStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Same steps as narrow without the _is_a round trip, so a reference of the wrong type is not
     * detected here.
     */
    public static Client unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof Client) {
            return (Client) obj;
        } else {
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _ClientStub stub = new _ClientStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
