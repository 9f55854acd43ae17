package org.ow2.choreos.xsa.xsb.specifications.parsers.dl;

import javax.xml.namespace.QName;

/**
 * An argument of an operation: its name and the qualified name of its type.
 */
public class TArgument {

    protected String name;
    protected QName type;

    public String getName() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }

    public QName getType() {
	return type;
    }

    public void setType(QName type) {
	this.type = type;
    }

}
