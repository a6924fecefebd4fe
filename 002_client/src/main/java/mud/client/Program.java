package mud.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import mud.client.corba.ClientImpl;
import mud.client.corba.ServerConnection;
import mud.client.view.GameView;
import mud.common.Constants;

public class Program extends JFrame {
	private GameLoop loop;
	private GameView view;
	private ServerConnection server;
	private ChatView chatview;

	public Program(String[] args) {
		server = new ServerConnection(args);
		view = new GameView();
		loop = new GameLoop(view);
		chatview = new ChatView(server, this);

		// BorderLayout stretches the south component across the full width, so only the 120-pixel
		// height has any effect.
		chatview.setPreferredSize(new Dimension(1, 120));

		setLayout(new BorderLayout());
		add(view, BorderLayout.CENTER);
		add(chatview, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// The ORB is left running: exiting runs the shutdown hook registered in start, which
				// logs the player out through it.
				loop.stop();
				Program.this.dispose();
				System.exit(0);
			}
		});
		setTitle(String.format("Multi Useless Dungeon %s", Constants.versionString));

		// Configure full-screen or windowed mode.
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		boolean fullscreen = false;

		if (Constants.START_FULLSCREEN && gd.isFullScreenSupported()) {
			try {
				// This must happen before the frame becomes displayable; it is undone below if
				// full screen fails.
				setUndecorated(true);

				if (gd.isDisplayChangeSupported()) {
					for (DisplayMode dm : gd.getDisplayModes()) {
						// Switches to 640x480 if that mode is offered; otherwise the current mode
						// is kept.
						if (dm.getWidth() == 640 && dm.getHeight() == 480) {
							gd.setDisplayMode(dm);
							break;
						}
					}
				}

				gd.setFullScreenWindow(this);
				fullscreen = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!fullscreen) {
			setUndecorated(false);
			pack();
			setLocationRelativeTo(null);
		}
	}

	public static void main(String[] args) {
		Program p = new Program(args);
		p.start();
	}

	public void start() {
		// The connection must be started before its client object is fetched and initialised.
		server.start();

		ClientImpl ci = server.getClient();

		loop.start(server);
		// Without a connection there is no ClientImpl; the login dialog then reports the failure.
		if (ci != null)
			ci.init(loop, chatview);

		// The frame is shown, and the logout hook is added, only after a successful login.
		LoginView login = new LoginView(server);
		if (login.loginSucceeded()) {
			loop.setPlayerId(server.getSecurityToken());

			// Log the player out when the JVM shuts down.
			Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
				public void run() {
					try {
						server.logout();
					} catch (Exception e){
						// Ignored during shutdown.
					}
				}
			}));

			setVisible(true);
		} else {
			stop();
			// The frame was packed and the image loader waits for work, so nothing else ends
			// the JVM.
			System.exit(0);
		}
	}

	public void stop() {
		loop.stop();
		server.stop();
	}
}
