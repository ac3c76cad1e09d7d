/*
 * Passes each setter straight through to the wrapped DocPropsDialog: file path and file info,
 * dates, revision, editing time, summary text, statistics and the worker thread. The getters read
 * the summary text back from the same dialog. A caller fills the dialog, calls showDialog, and can
 * then check isCancelled and read the edited values.
 */
package com.tf.common.dlg;

import com.tf.io.XFile;

import java.math.BigInteger;
import java.util.Date;

/**
 * Fills a document properties dialog and reads back its summary fields.
 */
public class DialogFacade {
    public static final int MODE_WRITE = 0;
    public static final int MODE_CALC = 1;
    public static final int MODE_SHOW = 2;
    
    /**
     * Set once by the constructor and used by every method.
     */
    private DocPropsDialog dialog;
    
    /**
     * Protected, so instances are created by subclasses or by classes in this package.
     */
    protected DialogFacade(DocPropsDialog dialog) {
        this.dialog = dialog;
    }

    public void setFilePath(String value) {
        this.dialog.setFilePath(value);
    }
    
    /**
     * Unlike setFilePath, hands over the XFile itself and lets the dialog fill its file
     * information from it.
     */
    public void setFile(XFile file) {
        this.dialog.fillFileInfo(file);
    }

    public void setCreatedDate(Date value) {
        dialog.setCreatedDate(value);
    }

    public void setModifiedDate(Date value) {
        this.dialog.setModifiedDate(value);
    }

    public void setAccessedDate(Date value) {
        this.dialog.setAccessedDate(value);
    }
    
    public void setPrintedDate(Date value) {
        this.dialog.setPrintedDate(value);
    }
    
    public void setLastSavedBy(String value) {
        this.dialog.setLastSavedBy(value);
    }
    
    public void setRevision(int value) {
        this.dialog.setRevision(value);
    }
    
    /**
     * Both setEditingTime methods set the editing time, one from a long and one from a BigInteger.
     */
    public void setEditingTime(long value) {
        this.dialog.setEditingTime(value);
    }

    public void setEditingTime(BigInteger value) {
        this.dialog.setEditingTime(value);
    }
    
    public void setTitle(String title) {
        this.dialog.setTitleText(title);
    }
    
    public void setSubject(String subject) {
        this.dialog.setSubject(subject);
    }
    
    /**
     * A null value leaves the current author unchanged; setCompany does the same for company,
     * while the other setters pass null on.
     */
    public void setAuthor(String author) {
        if (author != null) {
            this.dialog.setAuthor(author);
        }
    }
    
    public void setManager(String manager) {
        this.dialog.setManager(manager);
    }
    
    public void setCompany(String company) {
        if (company != null) {
            this.dialog.setCompany(company);
        }
    }
    
    public void setCategory(String value) {
        this.dialog.setCategory(value);
    }

    public void setKeywords(String value) {
        this.dialog.setKeywords(value);
    }

    public void setComments(String comments) {
        this.dialog.setComments(comments);
    }

    public void setHyperlinkBase(String hyperlinkBase) {
        this.dialog.setHyperlinkBase(hyperlinkBase);
    }
    
    /**
     * The getters return whatever text the dialog's fields hold when they are called.
     */
    public String getTitle() {
        return dialog.getTitleText();
    }

    public String getSubject() {
        return dialog.getSubject();
	}
    
    public String getAuthor() {
        return dialog.getAuthor();
    }
    
    public String getManager() {
        return dialog.getManager();
    }
    
    public String getCompany() {
        return dialog.getCompany();
    }
    
    public String getCategory() {
        return dialog.getCategory();
    }
    
    public String getKeywords() {
        return dialog.getKeywords();
    }
    
    public String getComments() {
        return dialog.getComments();
    }
    
    public String getHyperlinkBase() {
        return dialog.getHyperlinkBase();
    }

    /**
     * The array is passed on as is; its layout is whatever DocPropsDialog.fillStatistics reads.
     */
    public void setStatistics(Object[] statistics) {
        this.dialog.fillStatistics(statistics);
    }
    
    /**
     * Gives the dialog its worker; CancelAction interrupts the dialog's worker while it is alive
     * instead of closing the dialog.
     */
    public void setWorker(Thread worker) {
        this.dialog.setWorker(worker);
    }
    
    /**
     * For a modal dialog, setVisible(true) does not return until the dialog is hidden; the facade
     * sets no modality of its own.
     */
    public void showDialog() {
        this.dialog.setVisible(true);
    }
    
    /**
     * Delegates to the dialog's own flag; read it after showDialog to tell a cancel from a
     * confirm.
     */
    public boolean isCancelled() {
        return this.dialog.isCancelled();
    }
}
