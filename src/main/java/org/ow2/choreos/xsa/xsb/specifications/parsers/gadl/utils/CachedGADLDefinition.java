/*
 * Reads the description with JAXB through the superclass, then collects every xs:schema element
 * found under each child whose local name is types and reads them all into one CachedSchema.
 */
package org.ow2.choreos.xsa.xsb.specifications.parsers.gadl.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBException;

import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.TDefinitions;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.utils.CachedDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xml.schema.utils.CachedSchema;

/**
 * A GADL description: every xs:schema inside its types element is read into one {@link CachedSchema}.
 */
public class CachedGADLDefinition extends CachedDefinition<TDefinitions> {

    private final CachedSchema cachedSchema;

    public CachedGADLDefinition(File file) throws JAXBException {
	super(file, TDefinitions.class);
	List<Element> schemas = new ArrayList<Element>();
	for (Element child : definition.getAny()) {
	    if ("types".equals(child.getLocalName())) {
		// Searches all descendants of the types element, not only its direct children.
		NodeList nodes = child.getElementsByTagNameNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema");
		for (int i = 0; i < nodes.getLength(); i++) {
		    schemas.add((Element) nodes.item(i));
		}
	    }
	}
	// One collection holds all schemas, so every look-up sees the declarations of each of them.
	cachedSchema = new CachedSchema(schemas);
    }

    public CachedSchema getCachedSchema() {
	return cachedSchema;
    }

}
