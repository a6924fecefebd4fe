/*
 * Receives remote calls on a client's callback object: the ORB passes _invoke an operation name
 * and an argument stream, and _invoke decodes the event and hands it to the subclass's pushEvent
 * before building a reply. _all_interfaces and both _this forms report the Client identity of this
 * servant.
 */
package mud.common.idl.clients;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Servant base for Client: dispatches each incoming pushEvent to the subclass and replies once it
 * has returned.
 */
public abstract class ClientPOA extends Servant implements ClientOperations, InvokeHandler {

    /**
     * Maps each operation name to a switch index. pushEvent is the only entry, so any other name
     * fails at the null check below.
     */
    private static Hashtable<String, Integer> _methods = new Hashtable<String, Integer>();
    static {
        _methods.put("pushEvent", 0);
    }

    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh) {
        OutputStream $out = null;
        Integer __method = _methods.get($method);
        if (__method == null) {
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        switch (__method.intValue()) {
            case 0: { // clients/Client/pushEvent
                Event event = EventHelper.read(in);
                this.pushEvent(event);
                // The reply is created only after pushEvent returns, so an exception from the
                // subclass leaves no reply built here.
                $out = $rh.createReply();
                break;
            }

            default:
                throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return $out;
    }

    private static String[] __ids = {"IDL:mud/common/idl/clients/Client:1.0"};

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // A copy is returned so callers cannot alter the shared id array.
        return (String[]) __ids.clone();
    }

    public Client _this() {
        return ClientHelper.narrow(super._this_object());
    }

    public Client _this(ORB orb) {
        return ClientHelper.narrow(super._this_object(orb));
    }
}
