/*
 * Prompts for a username and password in a MessageBox and repeats the prompt until the server
 * accepts the credentials or the user gives up. The fields are prefilled, and Login and Exit are
 * added as buttons 0 and 1 in that order. loginSucceeded returns true only after server.login
 * accepts. Exit or closing the dialog returns false. Any exception from the dialog or from the
 * login call shows a communication error and also returns false.
 */
package mud.client;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import mud.client.corba.ServerConnection;

public class LoginView {

	private static final long serialVersionUID = 1L;
	private JTextField username;
	private JPasswordField password;
	private ServerConnection server;
	private MessageBox msg;

	public LoginView(ServerConnection server) {
		this.server = server;
		username = new JTextField("guest");
		password = new JPasswordField("PASSWORD_PLACEHOLDER");

		JPanel center = new JPanel(new GridLayout(2, 2, 10, 10));
		center.setPreferredSize(new Dimension(300, 73));
		center.setBorder(new EmptyBorder(10, 10, 10, 10));
		center.add(new JLabel("Username:"));
		center.add(username);
		center.add(new JLabel("Password:"));
		center.add(password);

		msg = new MessageBox(
				"Welcome to The Multi Useless Dungeon.", center);
		
		msg.addButton("Login", "Login to the server");
		msg.addButton("Exit", "Exit the program");
	}

	public boolean loginSucceeded() {
		// -17117 marks that no login attempt has been made yet
		int ret = -17117;
		try {
			do {
				// The error dialog appears only from the second pass on, that is, after the server
				// has rejected an attempt.
				if (ret != -17117)
					JOptionPane.showMessageDialog(null,
							"Incorrect username and/or password. Try you call again later..",
							"Error in authentication",
							JOptionPane.ERROR_MESSAGE);
				
				// Any other return, such as 0 for Login, falls through to the login check in the
				// loop condition.
				ret = msg.showMessage();
				// 1 is the "Exit" button, -1 means the dialog was closed
				if (ret == 1 || ret == -1) return false;
				
			} while (!server.login(username.getText(), new String(password.getPassword())));
			
			// This is reached only when server.login returned true.
			return true;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Cannot communicate with server. Please try again later", "Error in authentication", JOptionPane.ERROR_MESSAGE);
		}
		
		return false;
	}

}
