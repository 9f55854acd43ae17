package org.ow2.choreos.xsa.xsb.specifications.parsers.dl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;

import org.w3c.dom.Element;

/**
 * The root of a description: its target namespace and its child elements as DOM.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TDefinitions {

    @XmlAttribute
    protected String targetNamespace;

    @XmlAnyElement
    protected List<Element> any = new ArrayList<Element>();

    public String getTargetNamespace() {
	return targetNamespace;
    }

    public List<Element> getAny() {
	return any;
    }

}
