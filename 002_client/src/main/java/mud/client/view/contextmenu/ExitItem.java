package mud.client.view.contextmenu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Context menu event to close the context menu without choosing an option.
 */
public class ExitItem extends AbstractAction {
    private ContextMenu menu;

    public ExitItem(final ContextMenu menu) {
        this.menu = menu;
        putValue(Action.NAME, "Exit");
        // Binds the x key as this entry's accelerator.
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('x'));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only hides the popup; no context menu event is queued.
        menu.setVisible(false);
    }
}
