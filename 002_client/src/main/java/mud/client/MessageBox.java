/*
 * Builds a modal Swing dialog that shows a message above a list of large option buttons and a row
 * of plain buttons, and returns the index of whichever one was pressed. The message is laid out at
 * construction, and options and buttons are appended afterwards to an inner OptionPanel, with each
 * entry given the next index in one shared sequence. Every press goes through buttonPressed, which
 * records the index and notifies all registered listeners. showMessage registers a listener that
 * hides the dialog, so its blocking setVisible call returns and the recorded index is handed back.
 */
package mud.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Message box for displaying messages and information to the user.
 */
public class MessageBox {
	/**
	 * Index of the last pressed entry, or -1 if nothing has been pressed since showMessage reset
	 * it.
	 */
	protected int selectedOption;
	protected List<ActionListener> listeners;
	
	private String title;
	/**
	 * Used as the HTML div width for the message label and option descriptions, and as the minimum
	 * width of option buttons; the default is 400.
	 */
	private int optionButtonWidth;
	private JPanel panel;
	private OptionPanel optionPanel;
	
	public MessageBox() {
		this(null);
	}
	
	public MessageBox(String title) {
		this(title, null);
	}
	
	/**
	 * A JComponent message is added as it is, any other non-null message is shown through toString
	 * in a wrapped HTML label, and a null message adds nothing.
	 */
	public MessageBox(String title, Object message) {
		if (title != null) {
			this.title = title;
		}
		
		this.selectedOption = -1;
		this.listeners = new ArrayList<ActionListener>();
		this.optionButtonWidth = 400;
		
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		if (message instanceof JComponent) {
			panel.add((JComponent)message);
		} else if (message != null) {
			// The width is read once here, so calling setButtonWidth after construction leaves the
			// message at 400 and only affects options added later.
			final JLabel label = new JLabel("<html><div style='width: " + getButtonWidth() + "'>" + message.toString() + "</div></html>");
			
			JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			labelPanel.setBackground(new Color(240, 240, 240));
			labelPanel.add(label);
			
			JPanel labelPanel2 = new JPanel(new BorderLayout());
			labelPanel2.setBorder(new EmptyBorder(10, 10, 5, 10));
			labelPanel2.add(labelPanel, BorderLayout.CENTER);
			panel.add(labelPanel2, BorderLayout.CENTER);
		}
		
		createOptionPanel();
	}
	
	/**
	 * Has the same effect as the user clicking the entry at this index, including notifying
	 * listeners.
	 */
	public void fireButtonPress(int index) {
		buttonPressed(index);
	}

	public int showMessage() {
		return showMessage(null);
	}
	
	/**
	 * With a component, the dialog is owned by that component's frame and centred on it; with
	 * null, the dialog has no owner and is centred on the screen.
	 */
	public int showMessage(final Component component) {
		final JDialog dialog;

		if (component != null) {
			dialog = new JDialog(JOptionPane.getFrameForComponent(component));
		} else {
			dialog = new JDialog();
		}

		// Any press hides the modal dialog, which returns control from setVisible below. The
		// listener is removed again once the dialog is closed.
		ActionListener hide = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dialog.setVisible( false );
			}
		};
		this.addActionListener(hide);
		// A dialog closed without a press returns -1, not an earlier call's index.
		selectedOption = -1;
		
		// Buttons are centred when no list options exist and right-aligned once any have been
		// added.
		optionPanel.setButtonsCentered(optionPanel.getNonButtonOptionCount() == 0);

		// A Swing component has only one parent, so adding the panel here moves it out of any
		// dialog from an earlier call.
		dialog.add(panel);

		dialog.pack();
		dialog.setLocationRelativeTo(component);
		dialog.setTitle(title);
		dialog.setResizable(false);
		dialog.setModal(true);
		dialog.setVisible(true);
		// Runs only after the modal setVisible call returns, which happens once the dialog is
		// hidden by a press or closed.
		dialog.dispose();
		this.removeActionListener(hide);

		return selectedOption;
	}

	protected void buttonPressed(int index) {
		selectedOption = index;
		notifyListeners(index);
	}

	protected void createOptionPanel() {
		optionPanel = new OptionPanel(true);
		panel.add(optionPanel, BorderLayout.SOUTH);
	}
	
	public void addOption(String option, String description) {
		optionPanel.addOption(option, description);
	}
	
	public void addButton(String option, String description) {
		optionPanel.addButton(option, description);
	}

	public void addActionListener(ActionListener al) {
		listeners.add(al);
	}
	
	public void removeActionListener(ActionListener al) {
		listeners.remove(al);
	}
	
	public void notifyListeners(int selectedIndex) {
		// The ActionEvent id carries the pressed index, so listeners read it with getID.
		final ActionEvent event = new ActionEvent(this, selectedIndex, "buttonPressed");
		// Iterating over a copy lets a listener add or remove listeners during notification
		// without breaking the loop.
		final ActionListener[] listenerArray = new ActionListener[listeners.size()];
		listeners.toArray(listenerArray);

		for (ActionListener al : listenerArray) {
			al.actionPerformed(event);
		}
	}
	
	public int getButtonWidth() {
		return optionButtonWidth;
	}

	public String getTitle() {
		return title;
	}
	
	public void setButtonWidth(int buttonWidth) {
		this.optionButtonWidth = buttonWidth;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Indices restart at 0 in the new panel, because it starts with empty lists.
	 */
	public void removeAllOptions() {
		if (optionPanel != null) {
			panel.remove(optionPanel);
		}
		createOptionPanel();
	}

	/**
	 * Stacks a vertical list of large option buttons above a right-aligned row of plain buttons,
	 * and each of the two stays hidden until its first entry is added.
	 */
	private class OptionPanel extends JPanel {
		private List<String> options;
		private List<String> descriptions;
		private JPanel optionPanel;
		private JPanel buttonPanel;
		private LayoutManager layout;
		
		/**
		 * True gives a single-column GridLayout with equal cell sizes and 5-pixel gaps, and false
		 * gives a vertical BoxLayout. MessageBox always passes true.
		 */
		public OptionPanel(boolean makeButtonsEqualSize) {
			options = new ArrayList<String>();
			descriptions = new ArrayList<String>();
			optionPanel = new JPanel();

			optionPanel.setMaximumSize(new Dimension(600, 9999));
			optionPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
			optionPanel.setVisible(false);
			
			if (makeButtonsEqualSize) {
				layout = new GridLayout(-1, 1, 5, 5);
			} else {
				layout = new BoxLayout(optionPanel, BoxLayout.Y_AXIS);
			}
			
			optionPanel.setLayout(layout);

			buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttonPanel.setVisible(false);

			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(optionPanel);
			add(buttonPanel);
		}
		
		public void addButton(final String option, final String description) {
			addOption2(option, description, true);
		}

		public void addOption(final String option, final String description) {
			addOption2(option, description, false);
		}

		/**
		 * The index is the count of earlier entries of either kind, so addOption, addButton,
		 * addOption yields 0, 1, 2. A null text or description becomes an empty string.
		 */
		public void addOption2(final String option, final String description, boolean asButton) {
			final int index = options.size();
			final String option2;
			final String description2;
			
			if (option == null) {
				option2 = "";
			} else {
				option2 = option;
			}
			
			if (description == null) {
				description2 = "";
			} else {
				description2 = description;
			}
			
			options.add(option2);
			descriptions.add(description2);
			
			final JButton button;
			
			if (asButton) {
				button = new JButton(option2);
				button.setToolTipText(description2);
			} else {
				button = new JButton("<html><b>" + option2 + "</b><br><br><div style='width: " + getButtonWidth() + "'>" + description2 + "</p></html>") {
					@Override
					public void paint(Graphics graphics) {
						Graphics2D g = (Graphics2D)graphics;

						int w = getWidth();
						int h = getHeight();

						g.setBackground(getParent().getBackground());
						g.clearRect(0, 0, w, h);

						if (!model.isRollover()) {
							Color c1 = new Color(240, 240, 240, 127);
							Color c2 = new Color(127, 127, 127, 127);

							GuiUtil.drawSelectionRect(g, 0, 0, w, h, c1, c2);
						} else {
							GuiUtil.drawGradientSelectionRect(g, 0, 0, w, h);
						}

						// Shift the content by one pixel while the button is pressed.
						if (model.isArmed()) {
							g.translate(1, 1);
						}

						super.paint(g);

						if (model.isArmed()) {
							g.translate(-1, -1);
						}
					}
				};
				// The empty border and transparent background keep the default button look from
				// covering the custom painting.
				button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				button.setBorder(new EmptyBorder(5, 5, 5, 5));
				button.setOpaque(false);
				button.setBackground(new Color(0, 0, 0, 0));
			}
			
			button.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event) {
					buttonPressed(index);
				}
			});

			if (asButton) {
				buttonPanel.setVisible(true);
				buttonPanel.add(button);
			} else {
				optionPanel.setVisible(true);

				// Spacing struts are needed only under BoxLayout, because GridLayout already
				// leaves a 5-pixel gap.
				if (
						(index > 0) &&
						(layout instanceof BoxLayout)
				) {
					optionPanel.add(Box.createVerticalStrut(5));
				}
				
				button.setMinimumSize(new Dimension(getButtonWidth(), 1));
				optionPanel.add(button);
			}
		}
		
		/**
		 * Counts the children of the list panel. Under the GridLayout used here this equals the
		 * number of options, but under BoxLayout the struts would be counted too.
		 */
		public int getNonButtonOptionCount() {
			return optionPanel.getComponentCount();
		}

		// Toggles the button row between centered and right alignment.
		public void setButtonsCentered(boolean centered) {
			FlowLayout layout = (FlowLayout)buttonPanel.getLayout();
		    layout.setAlignment(centered ? FlowLayout.CENTER : FlowLayout.RIGHT);
		    validate();
		}
	}
}
