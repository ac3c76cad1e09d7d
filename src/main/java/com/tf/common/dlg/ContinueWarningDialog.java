/*
 * Shows a warning with a numbered list of unsupported features and asks whether to continue,
 * returning RESULT_CONTINUE or RESULT_CANCEL. showDialog builds the dialog for the owner window,
 * fills the text area, centres the dialog and shows it. The button handler stores the choice in
 * result and hides the dialog, after which showDialog disposes it and reads result. The base-class
 * hooks depend on one another: createControls loads the resource bundle and the layout,
 * layoutControls looks up the components, and the later hooks use those fields.
 */
package com.tf.common.dlg;

import com.tf.common.swing.TFUIManager;
import com.tf.common.util.Resources;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 경고 대화상자
 * 지원안되는 파일 타입을 보여주고 다음을 진행할지를 Message로 알려준다. */
public class ContinueWarningDialog extends BaseDialog implements ActionListener {

    /** 다이어로그를 부를때 어떤 결과 인지 직어준다. */    
    public static final int RESULT_CONTINUE = 0x0;    
    public static final int RESULT_CANCEL = 0x1;
    private Resources resources;
    private JLabel warningLabel;
    private JLabel continueLabel;
    private JTextArea messageArea;
    private JButton continueButton;
    private JButton cancelButton;
    private JScrollPane messageScrollPane;
    /**
     * Starts as RESULT_CANCEL, so closing the window without pressing a button reports cancel.
     */
    private int result = RESULT_CANCEL;    

   
    private ContinueWarningDialog(Frame frame) {
        super(frame, true);
        initialize();
    }

    private ContinueWarningDialog(Dialog dialog) {
        super(dialog, true);
        initialize();
    }

    /**
     * Resources are loaded here because bindListeners reads the title, both labels and both button
     * captions from them.
     */
    protected void createControls() {
        // load Resource
        loadResource();

        // create UI
        loadUI("com/tf/common/dlg/resources/TFDocConvDialog.ui", 
                "com.tf.common.dlg.resources.DialogResource",
                this.getClass().getClassLoader());
    }


    /**
     * The ids name components in the loaded layout, and each cast assumes the layout gives that
     * component type; loadData, bindListeners and initDefaults all use these fields.
     */
    protected void layoutControls() {
        warningLabel = (JLabel) findComponent("IDC_WARNINGLABEL");
        messageScrollPane = (JScrollPane) findComponent("IDC_MSGSCROLLPANE");
        messageArea = (JTextArea) findComponent("IDC_MSGLISTAREA");
        continueLabel = (JLabel) findComponent("IDC_CONTINUELABEL");
        cancelButton = (JButton) findComponent("IDC_CANCELBUTTON");
        continueButton = (JButton) findComponent("IDC_CONTINUE_BUTTON");
    }


    protected void loadData() {   
        // Horizontal scrolling is off and word wrapping is on, so long feature names break at word
        // boundaries inside the fixed-width area.
        messageScrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        messageArea.setEditable(false);
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);   
        setResizable(false);
        // Enabling window events makes AWT deliver them to this dialog's processWindowEvent even
        // when no WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }


    protected void bindListeners() {
        setTitle(resources.getString("IDMS_DLG_DC_TITLE"));
        
        String message = resources.getString("IDMS_DLG_DC_LABEL_WARNING");
        // Wrapping the text in html tags makes the JLabel render it as HTML, which lets a long
        // message flow over several lines.
        warningLabel.setText("<html>" + message + "</html>");
        
        message = resources.getString("IDMS_DLG_DC_LABEL_CONTINUE");
        continueLabel.setText("<html>" + message + "</html>");
        
        message = resources.getString("IDMS_DLG_DC_BUTTON_CANCLE");
        cancelButton.setText(message);
        
        message = resources.getString("IDMS_DLG_DC_BUTTON_CONTINUE");
        continueButton.setText(message);
    }


    protected void initDefaults() {
        cancelButton.addActionListener(this);
        continueButton.addActionListener(this);    
    }

    
    public void actionPerformed(ActionEvent event) {        
        // Hiding the dialog hands control back to showDialog; events from any other source leave
        // result unchanged.
        if (event.getSource() == cancelButton) {
            result = RESULT_CANCEL;
            setVisible(false);        
        } else if (event.getSource() == continueButton) {
            result = RESULT_CONTINUE;
            setVisible(false);        
        }
    }  

   
   /**
    * The result RESULT_CONTINUE, RESULT_CANCEL.
    *  
    * @return int the result.
    */    
   private int getResult() {
      return result;
   }   

    
    private void loadResource() {
        try {
            resources = Resources.load(
               "com.tf.common.dlg.resources.TFDlgsResource", Locale.getDefault(), 
               this.getClass().getClassLoader());
        } catch (Throwable e) {
           System.out.println("load Resource Exception => " + e.toString());
        }
    }
    
    
    private void appendMessages(String messages[]) {
       for (int i = 0; i < messages.length; i++) {
           // Numbers the entries from one: {"Pivot table.", "Macro."} appends " 1. Pivot table."
           // and " 2. Macro.", each on its own line. An empty array leaves the area empty.
           messageArea.append(" " + (i+1) + ". " + messages[i] + "\n");
       }
    }       
   
   
    /**
     * show the ContinueWarningDialog with unsupported feature messages.
     * 
     * @param parent Component function of parent Component.
     * @param unsupportedFeatures String[]  to show unsupported messages.
     * 
     * @return int 사용자의 대화 상자 선택의 결과. 'RESULT_CONTINUE' or 'RESULT_CANCEL'
     */    
    public static int showDialog(Component parent,
      String[] unsupportedFeatures) {
        ContinueWarningDialog dlg = null;
        Window window = getOwnerWindow(parent);

        // Any owner that is not a Frame is cast to Dialog, to match the two constructors.
        if (window instanceof Frame) {
            dlg = new ContinueWarningDialog((Frame) window);
        } else {
            dlg = new ContinueWarningDialog((Dialog) window);
        }

        dlg.appendMessages(unsupportedFeatures);
        dlg.pack();
        dlg.setLocationRelativeTo(window);
        // The dialog is modal, so this call blocks until a button hides the dialog, which is
        // then released.
        dlg.setVisible(true);
        dlg.dispose();

        // result is still readable after dispose because it is a plain field of the object.
        return dlg.getResult();        
    }  //end of showDialog()
    
    
    /**
     * Demo entry point that shows the dialog under a new frame with three sample features.
     */
    public static void main(String[] args) {
       TFUIManager.initialize();
       String[] features = {"Pivot table.", "Macro.", "Contitional format."};
       showDialog (new JFrame(), features);       
   }    
}
