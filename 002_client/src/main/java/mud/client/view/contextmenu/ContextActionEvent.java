package mud.client.view.contextmenu;

import mud.client.messages.ActionRequest;
import mud.client.messages.Message;
import mud.common.room.TileAction;

/**
 * Context event triggered by an action belonging to a tile.
 */
public class ContextActionEvent implements ContextMenuEvent {
    private TileAction action;

    public ContextActionEvent(final TileAction action) {
        this.action = action;
    }

    @Override
    public Message getMessage() {
        // The request names the action by its object id and action id only.
        return new ActionRequest(action.getObjectId(), action.getId());
    }
}
