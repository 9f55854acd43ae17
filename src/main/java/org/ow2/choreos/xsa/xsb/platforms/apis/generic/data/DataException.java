package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data;

/**
 * Raised when data cannot be converted between XML and its middleware form.
 */
public class DataException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataException(String message) {
	super(message);
    }

}
