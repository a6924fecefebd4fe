/*
 * Pairs a user id with a client's remote Client reference and forwards pushEvent to it.
 */
package mud.server.corba;

import mud.common.idl.clients.Client;
import mud.common.idl.clients.Event;

public class ClientConnection
{
    private Client client;
    
    private int id;
    
    public ClientConnection(int id, Client client)
    {
        this.id = id;
        this.client = client;
    }
    
    public void pushEvent(Event event)
    {
        this.client.pushEvent(event);
    }
    
    public int getId()
    {
        return id;
    }
}
