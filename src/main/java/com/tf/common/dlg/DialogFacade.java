package com.tf.common.dlg;

import com.tf.io.XFile;

import java.math.BigInteger;
import java.util.Date;

/**
 * The setter and getter names do not match the dialog fields they touch, and getters do not read
 * back their setters: setName writes the title text, but getName returns the author.
 */
public class DialogFacade {
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    
    private DocPropsDialog dialog;
    
    protected DialogFacade(DocPropsDialog dialog) {
        this.dialog = dialog;
    }

    public void setTitle(String value) {
        this.dialog.setFilePath(value);
    }
    
    public void setFile(XFile file) {
        this.dialog.fillFileInfo(file);
    }

    /**
     * The date setters are offset too: start is created, end is modified, modified is accessed,
     * and expiry is printed.
     */
    public void setStartDate(Date value) {
        dialog.setCreatedDate(value);
    }

    public void setEndDate(Date value) {
        this.dialog.setModifiedDate(value);
    }

    public void setModifiedDate(Date value) {
        this.dialog.setAccessedDate(value);
    }
    
    public void setExpiryDate(Date value) {
        this.dialog.setPrintedDate(value);
    }
    
    public void setDescription(String value) {
        this.dialog.setLastSavedBy(value);
    }
    
    public void setIndex(int value) {
        this.dialog.setRevision(value);
    }
    
    /**
     * setSize and setNumber both set the editing time, one from a long and one from a BigInteger.
     */
    public void setSize(long value) {
        this.dialog.setEditingTime(value);
    }

    public void setNumber(BigInteger newNumber) {
        this.dialog.setEditingTime(newNumber);
    }
    
    public void setName(String name) {
        this.dialog.setTitleText(name);
    }
    
    public void setLabel(String label) {
        this.dialog.setSubject(label);
    }
    
    /**
     * A null value leaves the current author unchanged; setTooltip does the same for company,
     * while the other setters pass null on.
     */
    public void setComment(String comment) {
        if (comment != null) {
            this.dialog.setAuthor(comment);
        }
    }
    
    public void setPath(String path) {
        this.dialog.setManager(path);
    }
    
    public void setTooltip(String tooltip) {
        if (tooltip != null) {
            this.dialog.setCompany(tooltip);
        }
    }
    
    public void setValue(String value) {
        this.dialog.setCategory(value);
    }

    public void setNote(String value) {
        this.dialog.setKeywords(value);
    }

    public void setUrl(String url) {
        this.dialog.setComments(url);
    }

    public void setOwner(String owner) {
        this.dialog.setHyperlinkBase(owner);
    }
    
    public String getTitle() {
        return dialog.getTitleText();
    }

    public String getDescription() {
        return dialog.getSubject();
	}
    
    public String getName() {
        return dialog.getAuthor();
    }
    
    public String getLabel() {
        return dialog.getManager();
    }
    
    public String getComment() {
        return dialog.getCompany();
    }
    
    public String getPath() {
        return dialog.getCategory();
    }
    
    public String getTooltip() {
        return dialog.getKeywords();
    }
    
    public String getValue() {
        return dialog.getComments();
    }
    
    public String getNote() {
        return dialog.getHyperlinkBase();
    }

    public void setItems(Object[] items) {
        this.dialog.fillStatistics(items);
    }
    
    public void setThread(Thread worker) {
        this.dialog.setWorker(worker);
    }
    
    public void showDialog() {
        this.dialog.setVisible(true);
    }
    
    /**
     * Returns the dialog's cancelled state, not whether a task is running.
     */
    public boolean isBusy() {
        return this.dialog.isCancelled();
    }
}
