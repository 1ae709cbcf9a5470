/*
 * Passes one UsernamePassword, pre-filled with the system user name and an empty password, to the
 * login dialog and exits if OK was not pressed. It then collects a second password into a
 * StringBuffer and reads the name and password back from that same object.
 */
import com.valtarex.lib.gui.dialogs.JDialogLogin;
import com.valtarex.lib.gui.dialogs.JDialogPassword;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.UsernamePassword;

import java.awt.Frame;

/**
 * Asks for a login, then for a password, and shows what was entered.
 * Run: java -cp target/classes examples/Example.java
 */
public class Example {
    public static void main(String[] args) throws Exception {
        UsernamePassword login = new UsernamePassword(System.getProperty("user.name"), "");
        JDialogLogin loginDialog = new JDialogLogin((Frame)null, "Example login", login);
        loginDialog.setVisible(true);
        if (!loginDialog.wasOkPressed()) {
            Message.show(null, "Login cancelled.");
            System.exit(0);
        }

        StringBuffer password = new StringBuffer();
        int pressed = JDialogPassword.showDialog((Frame)null, "Example password", password);
        // Only OK_OPTION shows the entry in quotes, so abc appears as "abc"; any other result
        // reads as cancelled.
        String entered = (pressed == JDialogPassword.OK_OPTION) ? "\"" + password + "\"" : "nothing (cancelled)";

        Message.show(null, "User " + login.getUsername() + " logged in with password \""
            + login.getPassword() + "\", then entered " + entered + ".");
        System.exit(0);
    }
}
