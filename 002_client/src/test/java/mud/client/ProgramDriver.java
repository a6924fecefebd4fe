package mud.client;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mud.client.view.GameView;

/**
 * Runs the client's main in this JVM and works its windows as a player would: args[0] is what
 * to do ("exit" in the login dialog, "cancel" it after a refused login, or log in and then
 * "close" the window or press "esc"), the rest go to Program. Prints each step it sees; the
 * program itself ends the JVM.
 */
public class ProgramDriver {

    public static void main(String[] args) throws Exception {
        String mode = args[0];
        String[] programArgs = Arrays.copyOfRange(args, 1, args.length);
        new Thread(() -> Program.main(programArgs)).start();

        Window login = await(JDialog.class, "Username:");
        if (mode.equals("exit")) {
            click(login, "Exit");
            return;
        }
        click(login, "Login");
        Window error = await(JDialog.class, "Incorrect username and/or password. Try you call again later..");
        System.out.println("wrong login refused");
        click(error, "OK");

        login = await(JDialog.class, "Username:");
        Window dialog = login;
        if (mode.equals("cancel")) {
            SwingUtilities.invokeLater(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
            return;
        }
        SwingUtilities.invokeAndWait(() -> {
            for (JTextField field : ChatViewTest.find(dialog, JTextField.class)) {
                field.setText(field instanceof JPasswordField ? "PASSWORD_PLACEHOLDER" : "sampleuser");
            }
        });
        click(login, "Login");
        Program program = (Program) await(Program.class, null);
        System.out.println("logged in");

        if (mode.equals("close")) {
            SwingUtilities.invokeLater(() -> program.dispatchEvent(new WindowEvent(program, WindowEvent.WINDOW_CLOSING)));
        } else {
            GameView view = ChatViewTest.find(program.getContentPane(), GameView.class).get(0);
            SwingUtilities.invokeLater(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        }
    }

    /** The first showing window of the type, holding a label with the text when one is given. */
    private static Window await(Class<? extends Window> type, String label) throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows()) {
                if (!type.isInstance(w) || !w.isShowing()) continue;
                if (label == null) return w;
                for (JLabel l : ChatViewTest.find(w, JLabel.class)) {
                    if (label.equals(l.getText())) return w;
                }
            }
            Thread.sleep(50);
        }
    }

    private static void click(Window window, String button) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : ChatViewTest.find(window, JButton.class)) {
                if (button.equals(((JButton) c).getText())) ((JButton) c).doClick();
            }
        });
    }
}
