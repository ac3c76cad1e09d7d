/*
 * Holds one date rendered with a single format string. A list or combo box shows the text through
 * toString, and getFormat still returns the pattern behind it. If formatting throws, the trace is
 * printed and the text stays null.
 */
package com.tf.common.dlg;

import com.tf.common.util.format.DateFormatter;

import java.util.Date;
import java.util.Locale;

public class FormattedDate {
    
    private String formattedText;
    private String format;
    
    public FormattedDate(Date date, String format, Locale[] locales, int index) {
        this.format = format;
        try {
            formattedText = DateFormatter.format(format, date.toString(), locales, index);
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }
    
    public String toString (){
        return formattedText;
    }
    
    public String getFormat(){
        return format;
    }
}
