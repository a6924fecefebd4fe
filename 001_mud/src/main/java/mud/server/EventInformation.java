/*
 * Pairs one event with one target connection and delivers it from a broadcaster worker. On success
 * both fields are cleared. Any exception during delivery logs that client out if it is still
 * logged in, so a failing connection is dropped and not retried.
 */
package mud.server;

import java.util.logging.Level;
import java.util.logging.Logger;

import mud.common.idl.clients.Event;
import mud.common.idl.servers.ServerPackage.InvalidSecurityToken;
import mud.server.corba.ClientConnection;
import mud.server.corba.ServerImpl;

class EventInformation 
{
    private Event event;
    private ClientConnection client;
    
    public EventInformation(Event event, ClientConnection client)
    {
        this.event = event;
        this.client = client;
    }
    
    public void send(ServerImpl server)
    {
        try 
        {
            client.pushEvent(event);
            client = null;
            event = null;
        } 
        catch (Exception e) 
        {
            // client is still set here because it is cleared only after pushEvent has returned.
            if(server.isLoggedIn(client.getId()))
            {
                try 
                {
                    server.logout(client.getId());
                } 
                catch (InvalidSecurityToken ex) 
                {
                    Logger.getLogger(EventInformation.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
