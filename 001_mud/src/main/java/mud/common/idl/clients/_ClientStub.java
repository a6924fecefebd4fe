package mud.common.idl.clients;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Server-side stub for a client's callback object. pushEvent is an ordinary request that waits for
 * the reply, so a client that can no longer be reached raises a system exception here.
 */
public class _ClientStub extends ObjectImpl implements Client {

    public void pushEvent(Event event) {
        InputStream $in = null;
        try {
            OutputStream $out = _request("pushEvent", true);
            EventHelper.write($out, event);
            $in = _invoke($out);
        } catch (ApplicationException $ex) {
            $in = $ex.getInputStream();
            throw new MARSHAL($ex.getId());
        } catch (RemarshalException $rm) {
            pushEvent(event);
        } finally {
            _releaseReply($in);
        }
    }

    private static String[] __ids = {"IDL:mud/common/idl/clients/Client:1.0"};

    public String[] _ids() {
        return (String[]) __ids.clone();
    }
}
