/*
 * Asks for a new password twice and returns it to the caller. init builds the UI from the layout
 * file and wires the fields and buttons to listener classes in this package. Those listeners reach
 * the dialog's private state through the static bridge methods at the end: they read both fields,
 * call validatePasswords and getErrorMessageFor, and store the accepted value with setPassword.
 * showNewPasswordDialog returns that stored value once setVisible returns.
 */
package com.tf.common.dlg;

import com.tf.common.abs.ResourceDialog;
import com.tf.common.control.TFMultiLineLabel;
import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PlatformUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class NewPasswordDialog extends ResourceDialog {

    private String password;
    private JPasswordField passwordInputField;
    private JPasswordField passwordConfirmField;
    
    /**
     * ERROR_MISMATCH is returned when the two entries differ, and ERROR_LENGTH when the length is
     * out of range.
     */
    private static final int ERROR_MISMATCH = 1;
    private static final int ERROR_LENGTH   = 2;
    /**
     * A single static instance is shared by both fields and by every dialog of this class.
     */
    private static final FocusListener selectAllListener = new FocusSelectAllListener();
    
    private NewPasswordDialog(Frame p) {
        super(p, true);
        init();
    }
    private NewPasswordDialog(Dialog p) {
        super(p, true);
        init();
    }
    
    private void init(){
        loadUI("com/tf/common/dlg/resources/TFNewPasswordDialog.ui", "com.tf.common.dlg.resources.DialogResource", this.getClass().getClassLoader());

        // Closing from the title bar disposes the dialog without storing a password.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        
        passwordInputField = (JPasswordField) findComponent("passwordInputField");
        // Input methods are turned off on platforms where PlatformUtil disallows them, so
        // keystrokes go straight into the field.
        if(!PlatformUtil.isInputMethodAllowed()){
            passwordInputField.enableInputMethods(false);
        }
        passwordInputField.addActionListener(new FocusTransferListener(this));
        passwordInputField.addFocusListener(selectAllListener);
        
        passwordConfirmField = (JPasswordField) findComponent("passwordConfirmField");
        if(!PlatformUtil.isInputMethodAllowed()){
            passwordConfirmField.enableInputMethods(false);
        }
        passwordConfirmField.addFocusListener(selectAllListener);
        
        // set description
        TFMultiLineLabel descMLL = (TFMultiLineLabel) findComponent("descMLL");
        descMLL.setLabelText(getResources().getString("TFNewPasswordDlg.desc"));

        
        JButton okBtn = (JButton) findComponent("okButton");
        // As the root pane's default button, OK is pressed by Enter wherever the focused component
        // does not consume the key.
        this.getRootPane().setDefaultButton(okBtn);
        okBtn.addActionListener(new PasswordOkListener(this));

        JButton cancelBtn = (JButton) findComponent("cancelButton");
        cancelBtn.addActionListener(new HideDialogListener(this));
    }
    
    /**
     * 비밀 번호 확인.
     * @param pw 비밀번호
     * @param rePw 확인 비밀번호
     * @return 결과
     */
    private int checkPasswords(char[] pw, char[] rePw){
        // Length is checked before the two entries are compared, so a 3-character entry yields
        // ERROR_LENGTH even if the confirmation differs; allowed lengths are 4 to 8 inclusive. For
        // "abcd" and "abce" the lengths agree and index 3 differs, giving ERROR_MISMATCH, while 0
        // means both are equal.
        if(pw.length < 4 || pw.length > 8){
            return ERROR_LENGTH;
        }
        
        if(pw.length != rePw.length){
            return ERROR_MISMATCH;
        }
        for(int i = 0 ; i<pw.length; i++){
            if(pw[i] != rePw[i]){
                return ERROR_MISMATCH;
            }
        }
        return 0;
    }

    private String getErrorMessage(int mode){
        String str = null;
        
        // Any other mode, including the success value 0, leaves the message null.
        switch(mode){
        case ERROR_MISMATCH:
            str = getResourceString("TFNewPasswordDlg.passwdMismatchErrMesg");
            break;
        case ERROR_LENGTH:
            str = getResourceString("TFNewPasswordDlg.passwdLengthErrMesg");
            break;
        }
        return str;
    }
    
    private String getPassword(){
        return password;
    }
    
    
    protected void processWindowEvent(WindowEvent event) {
        // The superclass runs first, so normal window handling such as closing and notifying
        // listeners still happens.
        super.processWindowEvent(event);
        
        switch (event.getID()){          
        case WindowEvent.WINDOW_OPENED:
            // invokeLater defers the focus request so that it runs after the open event has been
            // fully handled.
            SwingUtilities.invokeLater(new NewPasswordFocusRequester(this));
            break;
        }
    }

    public static String showNewPasswordDialog(Component parent){
        NewPasswordDialog dlg = null;
        Window window = getOwnerWindow(parent);
        // Any owner that is not a Frame is cast to Dialog.
        if (window instanceof Frame) {
            dlg = new NewPasswordDialog((Frame) window);
        } else {
            dlg = new NewPasswordDialog((Dialog) window);
        }
        dlg.pack();
        dlg.setLocationRelativeTo(window);
        dlg.setVisible(true);
        
        // Returns the value a listener stored through setPassword, or null if none was stored.
        return dlg.getPassword();
    }
    
    public static void main(String[] argv){
        TFUIManager.initialize();
        NewPasswordDialog.showNewPasswordDialog(null);
    }
    /**
     * These package-level bridges give the listener classes access to private fields and methods.
     * setPassword also returns the value it assigns.
     */
    static JPasswordField getInputField(NewPasswordDialog dialog)
    {
        return dialog.passwordInputField;
    }

    static JPasswordField getConfirmField(NewPasswordDialog dialog)
    {
        return dialog.passwordConfirmField;
    }

    static int validatePasswords(NewPasswordDialog dialog, char pw[], char rePw[])
    {
        return dialog.checkPasswords(pw, rePw);
    }

    static String getErrorMessageFor(NewPasswordDialog dialog, int mode)
    {
        return dialog.getErrorMessage(mode);
    }

    static String setPassword(NewPasswordDialog dialog, String password)
    {
        return dialog.password = password;
    }

}
