package mud.client.view.contextmenu;

import mud.client.messages.Message;
import mud.client.messages.UseRequest;
import mud.common.items.UsableItem;

/**
 * Context menu event triggered by an item belonging to a user.
 */
public class ContextItemEvent implements ContextMenuEvent {
    private UsableItem item;

    public ContextItemEvent(final UsableItem item) {
        this.item = item;
    }

    @Override
    public Message getMessage() {
        // Only the item's id is sent; no other item state goes into the request.
        return new UseRequest(item.getId());
    }
}
