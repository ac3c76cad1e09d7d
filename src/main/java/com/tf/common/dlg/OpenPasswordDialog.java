/*
 * Asks for a single password and returns what a listener stored for it. init loads the layout,
 * sets the description text and connects OK and Cancel to listener classes in this package. Those
 * listeners reach the private field and value through getPasswordField and setPassword.
 * showOpenPasswordDialog returns the stored password once setVisible returns, or null if no
 * listener stored one.
 */
package com.tf.common.dlg;

import com.tf.common.abs.ResourceDialog;
import com.tf.common.control.TFMultiLineLabel;
import com.tf.common.util.PlatformUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class OpenPasswordDialog extends ResourceDialog {

    private String password;
    private JPasswordField passwordInputField;
    
    private OpenPasswordDialog(Frame p) {
        super(p, true);
        init();
    }
    private OpenPasswordDialog(Dialog p) {
        super(p, true);
        init();
    }
    
    private void init(){
        loadUI("com/tf/common/dlg/resources/TFOpenPasswordDialog.ui", "com.tf.common.dlg.resources.DialogResource", this.getClass().getClassLoader());
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        
        passwordInputField = (JPasswordField) findComponent("passwordInputField");
        // Input methods are disabled where PlatformUtil disallows them, so keystrokes reach the
        // field directly.
        if(!PlatformUtil.isInputMethodAllowed()){
            passwordInputField.enableInputMethods(false);
        }

        TFMultiLineLabel descMLL = (TFMultiLineLabel) findComponent("descMLL");
        descMLL.setLabelText(getResources().getString("TFOpenPasswordDlg.desc"));
        
        JButton okBtn = (JButton) findComponent("okButton");
        okBtn.addActionListener(new OpenPasswordOkListener(this));
        // Registering OK as the default button lets Enter press it wherever the focused component
        // does not consume the key.
        this.getRootPane().setDefaultButton(okBtn);
        
        JButton cancelBtn = (JButton) findComponent("cancelButton");
        cancelBtn.addActionListener(new DialogCloseListener(this));
    }
    
    
   
    private String getPassword(){
        return password;
    }
    
    
    protected void processWindowEvent(WindowEvent event) {
        super.processWindowEvent(event);
        
        switch (event.getID()){          
        case WindowEvent.WINDOW_OPENED:
            // Deferring the focus request with invokeLater lets it run after the open event has
            // been fully handled.
            SwingUtilities.invokeLater(new PasswordFocusRequester(this));
            break;
        }
    }

    public static String showOpenPasswordDialog(Component parent){
        OpenPasswordDialog dlg = null;
        Window window = getOwnerWindow(parent);
        if (window instanceof Frame) {
            dlg = new OpenPasswordDialog((Frame) window);
        } else {
            dlg = new OpenPasswordDialog((Dialog) window);
        }
        dlg.pack();
        dlg.setLocationRelativeTo(window);
        dlg.setVisible(true);
        
        return dlg.getPassword();
        
    }
    /**
     * Package-level bridges for the listener classes. setPassword returns the value it assigns.
     */
    static String setPassword(OpenPasswordDialog dialog, String password)
    {
        return dialog.password = password;
    }

    static JPasswordField getPasswordField(OpenPasswordDialog dialog)
    {
        return dialog.passwordInputField;
    }
}
