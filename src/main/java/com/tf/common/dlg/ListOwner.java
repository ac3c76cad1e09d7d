/*
 * Shows a modal dialog that lists file paths, built from a UI resource, where a plain click
 * toggles a row's selection and three buttons delete, confirm or cancel. The control fields are
 * filled by layoutControls and wired up in initDefaults, so those two must run in that order
 * before any event arrives. The result field records the last button pressed. When an external
 * ActionListener is set, OK, cancel and "nothing left after delete" are all forwarded to it as an
 * OK-style event instead of closing the dialog. Deleting removes the selected files from the
 * recovery directory and rebuilds the list from the unselected entries.
 */
package com.tf.common.dlg;

import com.tf.common.debug.Debug;
import com.tf.common.manager.SystemEnv;
import com.tf.common.util.PlatformUtil;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Auto Recovery 파일 목록을 표시하는 dialog.
 */
public class ListOwner extends BaseDialog implements MouseListener, ActionListener {

    /** 다이얼로그 결과 중 OK를 나타낸다. */
    public static final int RESULT_OK = 0;
    /** 다이얼로그 결과 중 cancel을 나타낸다. */
    public static final int RESULT_CANCEL = 1;
    /** 다이얼로그 결과 중 delete를 나타낸다. */
    public static final int RESULT_DELETE = 2;

    /** 사용자 결과 */
    int result;

    /** 파일 목록 */
    private JList fileList;
    /** delete 버튼 */
    private JButton deleteButton;
    /** OK 버튼 */
    private JButton okButton;
    /** cancel 버튼 */
    private JButton cancelButton;

    /**
     * The single receiver for the dialog's closing actions; while it is null the buttons dispose
     * the dialog themselves.
     */
    ActionListener actionListener;

    /**
     * 생성자
     */
    public ListOwner() {
        super();
        initialize();
        clearParentAlwaysOnTop();
    }

    public ListOwner(Frame owner) {
        super(owner);
        initialize();
        clearParentAlwaysOnTop();
    }

    /**
     * 부모 window의 always-on-top 설정을 해제한다.
     */
    private void clearParentAlwaysOnTop() {
        Container parent = getParent();
        // Only a Window parent is changed, and only when the platform reports always-on-top
        // support; any reflection failure is swallowed and printed only when debugging is enabled.
        if (parent instanceof Window && PlatformUtil.supportsAlwaysOnTop()) {
            try {
                Object[] isOn = {new Boolean(false)};
                // setAlwaysOnTop(false)를 reflection으로 호출한다.
                Class windowClass = parent.getClass();
                // getMethod finds a public setAlwaysOnTop(boolean) on the parent's runtime class,
                // including an inherited one, and invoke passes the wrapped false.
                Method aot = windowClass.getMethod("setAlwaysOnTop", new Class[] {boolean.class});
                aot.invoke(parent, isOn);
            } catch (Exception e1) {
                if (Debug.ENABLED) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * UI 파일을 읽어온다.
     */
    protected void createControls() {

        // The properties are resolved for the JVM default locale, not for the application's
        // current locale, and are handed to loadUI together with the UI file.
        Properties prop = com.tf.common.util.ResourceUtil.loadProperties(
                "com.tf.common.dlg.resources.TFAutoRecoveryDialogResource",
                Locale.getDefault(),
                this.getClass().getClassLoader());

        loadUI("com/tf/common/dlg/resources/TFAutoRecoveryDialog.ui", prop);
    }

    /**
     * Control들을 연결한다.
     */
    protected void layoutControls() {
        // Each cast assumes the UI file declares these ids with these component types; the fields
        // stay null until this runs, and initDefaults dereferences all four.
        fileList = (JList)findComponent("IDC_RECOVERYLIST");
        deleteButton = (JButton)findComponent("IDC_DELETEBUTTON");
        okButton = (JButton)findComponent("IDC_OKBUTTON");
        cancelButton = (JButton)findComponent("IDC_CANCELBUTTON");
    }

    /**
     * cell renderer를 설정하고 modal로 만든다.
     */
    protected void loadData() {
        CheckListCellRenderer renderer = new CheckListCellRenderer(this);
        fileList.setCellRenderer(renderer);
        this.setModal(true);
    }

    protected void bindListeners() {

    }

    /**
     * 파일 목록과 버튼들에 Listener를 연결한다.
     */
    protected void initDefaults() {
        // Removing every installed mouse and motion listener drops the list's own click and drag
        // selection handling, so only mouseClicked below changes the selection.
        MouseListener listeners[] = fileList.getMouseListeners();
        // delete mouse listener
        for (int i = 0; i < listeners.length; i++) {
            fileList.removeMouseListener(listeners[i]);
        }

        MouseMotionListener mouseMotionListeners[] = fileList.getMouseMotionListeners();
        // delete mouse motion listener
        for (int i = 0; i < mouseMotionListeners.length; i++) {
            fileList.removeMouseMotionListener(mouseMotionListeners[i]);
        }

        // add mouse listener
        fileList.addMouseListener(this);

        deleteButton.setActionCommand("delete");
        deleteButton.addActionListener(this);
        okButton.setActionCommand("ok");
        okButton.addActionListener(this);
        cancelButton.setActionCommand("cancel");
        cancelButton.addActionListener(this);
    }

    /**
     * 버튼 action을 처리한다.
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // With a listener set, cancel empties the list and then forwards an event that looks
        // exactly like OK (the OK button as source, the "ok" command), so the listener must call
        // getResult to tell cancel apart from OK.
        if (cmd.equals("cancel")) {
            result = RESULT_CANCEL;
            if (actionListener != null) {
                // The cast assumes the model was installed by setFiles or by the delete branch,
                // both of which build a StringListModel.
                StringListModel model = (StringListModel)fileList.getModel();
                model.clear();
                fileList.setModel(model);

                actionListener.actionPerformed(new ActionEvent(okButton, e.getID(), okButton.getActionCommand()));
            } else {
                dispose();
            }
        } else if (cmd.equals("delete")) {
            result = RESULT_DELETE;
            String filePath = SystemEnv.getCurrent().getRecoveryDirectory();
            ListModel model = fileList.getModel();
            int selected[] = fileList.getSelectedIndices();
            int modelSize = model.getSize();
            int lastIndex = 0;
            // Sized for the unselected entries: with 5 files and 2 selected it holds 3, filled in
            // list order through lastIndex.
            String[] updatedModel = new String[modelSize - selected.length];

            // 선택된 파일들을 삭제하고
            if (modelSize > 0) {
                for (int i = 0; i < modelSize; i++) {
                    String fileName = (String)model.getElementAt(i);

                    // 남은 파일리스트를 기록한다.
                    if (fileList.isSelectedIndex(i)) {
                        // Only the part from the last separator onward is kept and resolved under
                        // the recovery directory; on Windows, "c:\a\x.xls" becomes "\x.xls".
                        int index = fileName.lastIndexOf(File.separatorChar);
                        if (index > -1)
                            fileName = fileName.substring(index);
                        File file = new File(filePath, fileName);

                        // If the exact name is absent, the name with ".wbf" and then with ".sbf"
                        // appended is tried, and only the first one found is deleted.
                        if (file.exists()) {
                            file.delete();
                        } else {
                            File file2 = new File(filePath, fileName + ".wbf");
                            if (file2.exists()) {
                                file2.delete();
                            } else {
                                file2 = new File(filePath, fileName + ".sbf");
                                if (file2.exists()) {
                                    file2.delete();
                                }
                            }
                        }
                    } else {
                        updatedModel[lastIndex++] = fileName;
                    }
                }

                // An empty remainder ends the dialog the same way as OK; otherwise the list gets a
                // new model, which leaves the dialog open with the selection cleared.
                if (updatedModel.length < 1) {
                    // 남아있는 파일이 없으면 ok를 실행한다.
                    if (actionListener != null) {
                        StringListModel sModel = (StringListModel)model;
                        sModel.clear();
                        fileList.setModel(sModel);
                        actionListener.actionPerformed(new ActionEvent(okButton, e.getID(), okButton.getActionCommand()));
                    } else {
                        dispose();
                    }
                } else {
                    // 파일들의 리스트를 다시 갱신한다.
                    StringListModel sModel = new StringListModel(this, updatedModel);
                    fileList.setModel(sModel);
                }
            }
        } else {
            // Any other command, in practice "ok", passes the original event to the listener
            // unchanged.
            result = RESULT_OK;
            if (actionListener != null) {
                actionListener.actionPerformed(e);
            } else {
                this.dispose();
            }
        }
    }

    /**
     * 사용자의 입력 결과를 반환한다.
     * @return int 입력 결과
     */
    public int getResult() {
        // Starts at 0, which equals RESULT_OK, so this reports OK if no button has been pressed
        // yet.
        return result;
    }

    /**
     * 리스트에 표시될 파일의 경로들을 설정한다.
     */
    public void setFiles(String[] files) {
        // A null array leaves the current model in place.
        if (files != null) {
            StringListModel model = new StringListModel(this, files);
            fileList.setModel(model);
        }
    }

    public String[] getSelectedFiles() {
        // Returns each selected value's toString in increasing row order, or an empty array when
        // nothing is selected.
        Object[] obj = fileList.getSelectedValues();

        String[] files = new String[obj.length];

        for (int i = 0; i < files.length; i++) {
            files[i] = obj[i].toString();
        }
        return files;
    }

    /**
     * action event listener를 설정한다.
     */
    public void setActionListener(ActionListener l) {
        actionListener = l;
    }

    public void removeActionListener(ActionListener l) {
        // The argument is ignored: whatever listener is currently set gets cleared.
        actionListener = null;
    }

    public void mouseClicked(MouseEvent ev) {
        JList list = (JList)ev.getSource();
        // The row nearest to the click is toggled: a selected row is unselected and any other row
        // is added, so plain clicks build a multi-selection without modifier keys.
        int index = list.locationToIndex(ev.getPoint());
        boolean isSelected = list.isSelectedIndex(index);
        if (isSelected) {
            list.removeSelectionInterval(index, index);
        } else {
            // The cast assumes the list keeps Swing's default selection model.
            DefaultListSelectionModel model = (DefaultListSelectionModel)list.getSelectionModel();
            model.addSelectionInterval(index, index);
        }
    }

    public void mouseEntered(MouseEvent arg0) {
    }

    public void mouseExited(MouseEvent arg0) {
    }

    public void mousePressed(MouseEvent arg0) {
    }

    public void mouseReleased(MouseEvent arg0) {
    }

    public static void main(String[] args) {
        // Manual launch that shows the dialog with sample paths and no owner or listener, so any
        // closing button disposes it.
        ListOwner dialog = new ListOwner();
        dialog.setFiles(new String[] {"c:\\Program Files\\Example Suite\\3.0\\yyyy.xls",
                "c:\\Program Files\\Example Suite\\3.0\\dddd.xls",
                "c:\\Program Files\\Example Suite\\3.0\\kkkk.xls",
                "c:\\Program Files\\Example Suite\\3.0\\tttt.xls",
                "c:\\Program Files\\Example Suite\\3.0\\wwww.xls"});
        dialog.setVisible(true);
    }
}
