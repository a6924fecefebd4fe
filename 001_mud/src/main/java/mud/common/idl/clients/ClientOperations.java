/*
 * Declares pushEvent, the one call through which a Client receives an Event.
 */
package mud.common.idl.clients;

public interface ClientOperations {

    void pushEvent(Event event);
}
