package xml.schema.utils;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaGroup;
import org.apache.ws.commons.schema.XmlSchemaType;
import org.w3c.dom.Element;

/**
 * XML schemas read once into one collection, with look-ups of their global declarations.
 */
public class CachedSchema {

    private final XmlSchemaCollection collection = new XmlSchemaCollection();

    public CachedSchema(List<Element> schemas) {
	for (Element schema : schemas) {
	    collection.read(schema);
	}
    }

    /** The global element name, or null. */
    public XmlSchemaElement getElement(QName name) {
	return collection.getElementByQName(name);
    }

    /** The global group name, or null. */
    public XmlSchemaGroup getGroup(QName name) {
	return collection.getGroupByQName(name);
    }

    /** The named type, built-in ones included, or null. */
    public XmlSchemaType getType(QName name) {
	return collection.getTypeByQName(name);
    }

}
