/*
 * Builds the chat panel: a scrolling HtmlLabel history above a text field with Send and Users
 * buttons. Send and Enter in the field share one listener that sends the trimmed text through the
 * ServerConnection. The Users button toggles a user list that is fetched from the server and
 * docked at the east edge of the host frame. showUsers and hideUsers treat a non-null users field
 * as the sign that the list is attached, and both repack the frame after changing it.
 */
package mud.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import mud.client.corba.ServerConnection;

public class ChatView extends JPanel {
	private  HtmlLabel	chatwindow;
	private	 JButton			 send;
	private	 JButton        user;
    private	 JTextField 	 input;
    private  ServerConnection server;
    private  JFrame  			   frame;
    private  JList<String>      users     = null;
    private  JScrollPane 		listScroller = null;
    private  boolean 		   usersShown;
    
    public ChatView(ServerConnection s, JFrame frame) {
      super();
      this.frame = frame;
      	
      chatwindow = new HtmlLabel();
      chatwindow.setVerticalAlignment(SwingConstants.TOP);
	  JScrollPane chatPane = new JScrollPane(chatwindow, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	  // A preferred width of 1 is enough because the BorderLayout center region stretches to the
	  // panel width; only the height of 85 sets the initial history size.
	  chatPane.setPreferredSize(new Dimension(1, 85));
      send = new JButton("Send");
      user = new JButton("Users");
      input = new JTextField();
      // Send starts disabled because the field starts empty; the document listener below keeps the
      // button in step with every edit.
      send.setEnabled(false);
      
      /** Disable button if no text **/
      input.getDocument().addDocumentListener(new DocumentListener() {
        public void removeUpdate(DocumentEvent event)   { checkenable(); }	
	    public void insertUpdate(DocumentEvent event) 	 	{ checkenable(); }
	    public void changedUpdate(DocumentEvent event) 	{ checkenable(); }
	    public void checkenable() {
	      // Whitespace-only text counts as empty, which matches the trim done before sending.
	      send.setEnabled( input.getText().trim().length() > 0 );
	    }
	  });
	  
	  server 				   = s;
	  ActionListener sl = new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
    	  String msg = input.getText().trim();
	      // The length check is repeated here because Enter in the field fires this listener even
	      // while Send is disabled.
	      if (msg.length() > 0) {
	        try {
	          server.sendMessage(msg);
	          // The field is cleared only after sendMessage returns, so a send that throws leaves
	          // the text in place for another try.
	          input.setText("");
	        } catch (Exception e) { e.printStackTrace(); }
	      }
  	    }
    };
    
    send.addActionListener(sl);
    input.addActionListener(sl);

    user.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (usersShown)
          hideUsers();
        else
          showUsers();
        // The flag follows whether a list is shown, so a failed showUsers is tried again on the
        // next click.
        usersShown = users != null;
      }
    });
    
    send.setPreferredSize(new Dimension(100, 20));
    user.setPreferredSize(new Dimension(100, 20));
    
    JPanel pbuttons = new JPanel();
    pbuttons.add(send);
    pbuttons.add(user);
    
    JPanel panels = new JPanel();
    panels.setLayout(new BorderLayout());
    panels.add(input, BorderLayout.CENTER);
    panels.add(pbuttons, BorderLayout.EAST);
    
    setLayout(new BorderLayout());  
    add(chatPane, BorderLayout.CENTER);
    add(panels, BorderLayout.SOUTH);
    chatwindow.appendText("Welcome to the multi useless dungeon..");
  }
    
  
  public void appendText(String message) {
    chatwindow.appendText(message);
  }
  
  
  public void showUsers() {
	try {
	  // Returning early keeps repeated calls from adding a second scroller to the frame.
	  if (users != null) return;
  
	  // The list holds the names returned at this moment; it is refreshed only by hiding and
	  // showing it again.
	  users = new JList<String>(server.getUsers());
      users.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	  users.setLayoutOrientation(JList.VERTICAL);
	  users.setVisibleRowCount(-1);
	  listScroller = new JScrollPane(users);
	  // The fixed width of 150 gives the list its size; the height of 1 is irrelevant because the
	  // east region stretches vertically.
	  listScroller.setPreferredSize(new Dimension(150, 1));
	  listScroller.setVisible(true);
	  
	  // This relies on the frame's content pane using BorderLayout, which is the JFrame default.
	  frame.add(listScroller, BorderLayout.EAST);
	  // Packing grows the frame to fit the new list instead of squeezing the chat area.
	  frame.pack();
	} catch (Exception e) { e.printStackTrace(); }
  }
  
  public void hideUsers() {
    if (users == null) return;
    users.setVisible(false);
    frame.remove(listScroller);
    
    // Nulling both fields returns to the state that showUsers treats as hidden, so the next toggle
    // builds a fresh list.
    users = null;
    listScroller = null;
    frame.pack();
  }
}
