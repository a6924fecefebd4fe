package mud.client.view.contextmenu;

import mud.client.messages.Message;

/**
 * Basic interface for context menu events.
 */
public interface ContextMenuEvent {
    /**
     * Returns the request message that represents the chosen menu entry.
     */
    Message getMessage();
}
