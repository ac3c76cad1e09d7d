/*
 * Modal dialog that shows a message, a 0 to 100 progress bar and a cancel button while a
 * CancellableTask runs. showDialog picks a Frame or Dialog owner, builds the dialog and blocks in
 * setVisible until something hides it, then returns the result. The task gets this dialog through
 * setListener, so it can call updateProgress, setIndeterminate, setMessage and finish. The static
 * helpers at the end give other classes in the package the task and the result field, and start or
 * cancel the task.
 */
package com.tf.common.dlg;

import com.tf.common.abs.BaseDialog;
import com.tf.common.util.Resources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressDialog extends BaseDialog {
    
    public static final int OK_RESULT = 0;
    public static final int CANCEL_RESULT = 1;
    
    /**
     * Loaded once when the class is initialised.
     */
    private static Resources resources = Resources.load(
        "com.tf.common.dlg.resources.DialogResource", 
        Locale.getDefault(),
        ProgressDialog.class.getClassLoader()
    );
    
    private CancellableTask task;
    /**
     * The range is 0 to 100, so execute's return value is read as a percent.
     */
    private JProgressBar progressBar = new JProgressBar(0,100);
    private JLabel messageLabel = new JLabel();
    private volatile boolean cancelled;
    /**
     * Stays OK_RESULT unless setResultOf changes it, so a dialog closed by finish reports OK.
     */
    private int result = OK_RESULT;
    
    
    private ProgressDialog(Frame owner, CancellableTask task) {
        // The owner must be non-null, because its title becomes this dialog's title.
        super(owner, owner.getTitle(), true);
        setTask(task);
        buildUI();
    }
    private ProgressDialog(Dialog owner, CancellableTask task) {
        super(owner, owner.getTitle(), true);
        setTask(task);
        buildUI();
    }
    
    
    private void buildUI() {
        
        JPanel overall = new JPanel();
        overall.setLayout(new BorderLayout());
        
        JPanel content = new JPanel();
        content.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        
        // Replaces the label made by the field initializer; setMessage later overwrites this
        // placeholder text.
        messageLabel = new JLabel("Message here...very long long....");
        
        content.add(messageLabel);
        content.add(new JPanel());
        content.add(progressBar);
        overall.add(content, BorderLayout.CENTER);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton close = new JButton(resources.getString("cancel"));
        // Cancel goes through ConfirmCloseListener, which receives this dialog.
        close.addActionListener(new ConfirmCloseListener(this));
        buttonPanel.add(close);
        
        overall.add(buttonPanel, BorderLayout.SOUTH);
        
        setContentPane(overall);
        setResizable(false);
        pack();
        setLocationRelativeTo(getParent());
        
        addWindowListener(new DialogWindowListener(this));
        
    }
    
    
    private void fireUpdate() {
        if(task == null)
            return;
        
        task.start();
    }
    
    
    private void fireFinish() {
        if(task == null)
            return;
        
        task.cancel();
    }
    
    
    public void setTask(CancellableTask task) {
        this.task = task;
        task.setListener(this);
    }
    
    public void setMessage(String msg) {
        messageLabel.setText(msg);
    }
    
    public void updateProgress() {
        // Each call runs one step of the task and shows its value; the bar's model clamps values
        // outside 0 to 100.
        int p = task.execute();
        progressBar.setValue(p);
    }
    
    public void finish() {
        // Leaves indeterminate mode first, so the bar is drawn full at 100.
        if(progressBar.isIndeterminate())
            progressBar.setIndeterminate(false);
        progressBar.setValue(100);
        // Hiding ends the modal setVisible(true) in showDialog, which then returns the result.
        this.setVisible(false);
    }
    
    public void setIndeterminate(boolean indeterminate){
    	progressBar.setIndeterminate(indeterminate);
    }
    
    private int getResult() {
        return result;
    }
    
    
    public static int showDialog(Component parent, String message, CancellableTask task) {
        
        Window pwin = getOwnerWindow(parent);
        ProgressDialog dlg;
        // pwin must be a Frame or a Dialog; any other window fails the cast.
        if(pwin instanceof Frame) 
            dlg = new ProgressDialog((Frame) pwin, task);
        else
            dlg = new ProgressDialog((Dialog) pwin, task);
        dlg.setMessage(message);
        // Packs again after setting the message, so the window fits the real text rather than the
        // placeholder.
        dlg.pack();
        dlg.setLocationRelativeTo(pwin);
        dlg.setVisible(true);
        
        return dlg.getResult();
    }
    
    
    static int setResultOf(ProgressDialog obj, int value) {
        // Assigns the new value and also returns it.
        return obj.result = value;
    }
    
    static CancellableTask getTaskOf(ProgressDialog obj) {
        return obj.task;
    }
    
    static void fireUpdateOf(ProgressDialog obj) {
        obj.fireUpdate();
    }
    
    static void fireFinishOf(ProgressDialog obj) {
        obj.fireFinish();
    }
}
