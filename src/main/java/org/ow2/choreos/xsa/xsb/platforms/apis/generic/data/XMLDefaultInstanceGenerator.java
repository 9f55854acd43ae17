/*
 * Builds a sample dom4j document for one global schema element by walking its XmlSchema
 * declaration depth first. createData looks the element up and starts addElement on a new
 * document. addElement hands complex types to addComplexType, which adds extension bases, then
 * attributes, then the particle. addParticle follows group references, the first choice member and
 * every sequence or all item back into addElement. Every text and attribute value comes from
 * value, which reads the defaultValues flag, and all of these walks resolve names through the same
 * schema.
 */
package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data;

import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaAttribute;
import org.apache.ws.commons.schema.XmlSchemaAttributeOrGroupRef;
import org.apache.ws.commons.schema.XmlSchemaChoice;
import org.apache.ws.commons.schema.XmlSchemaComplexContentExtension;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaContent;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaEnumerationFacet;
import org.apache.ws.commons.schema.XmlSchemaFacet;
import org.apache.ws.commons.schema.XmlSchemaGroupRef;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaSimpleContentExtension;
import org.apache.ws.commons.schema.XmlSchemaSimpleType;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeRestriction;
import org.apache.ws.commons.schema.XmlSchemaType;
import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import xml.schema.utils.CachedSchema;

/**
 * Generates a default XML instance of a global element declared in a {@link CachedSchema}.
 */
public class XMLDefaultInstanceGenerator {

    /**
     * Matched with String.matches, so the whole local name of a built-in type must fit:
     * unsignedShort fits the last branch and nonNegativeInteger fits .*[Ii]nteger, while string
     * fits none.
     */
    private static final String NUMERIC = "decimal|float|double|.*[Ii]nteger|(unsigned)?([Ll]ong|[Ii]nt|[Ss]hort|[Bb]yte)";

    private final CachedSchema schema;
    private final boolean defaultValues;

    private XMLDefaultInstanceGenerator(CachedSchema schema, boolean defaultValues) {
	this.schema = schema;
	this.defaultValues = defaultValues;
    }

    /**
     * A new document whose root is the global element name: each element and attribute of its
     * declaration once, a choice by its first member. With defaultValues each value is the fixed, else
     * the default value, else the first enumeration, else 0 for numbers, false for booleans and empty;
     * without them every value is empty.
     */
    public static Document createData(CachedSchema schema, QName name, boolean defaultValues) throws DataException {
	XmlSchemaElement element = schema.getElement(name);
	if (element == null) {
	    throw new DataException("No element " + name + " is declared");
	}
	Document document = DocumentHelper.createDocument();
	// The document itself is the Branch parent here, so the global element becomes its root.
	new XMLDefaultInstanceGenerator(schema, defaultValues).addElement(document, element);
	return document;
    }

    private void addElement(Branch parent, XmlSchemaElement declaration) {
	// A reference has no type or values of its own, so the name, type, fixed and default values
	// all come from its target.
	XmlSchemaElement element = declaration.isRef() ? declaration.getRef().getTarget() : declaration;
	// Global elements are named by their qualified name, and local ones by getWireName, whose
	// namespace follows the declaration's form.
	QName name = element.isTopLevel() ? element.getQName() : element.getWireName();
	Element result = parent.addElement(org.dom4j.QName.get(name.getLocalPart(), name.getNamespaceURI()));
	XmlSchemaType type = element.getSchemaType();
	// Complex types get attributes and children; anything else, including a missing type, gets a
	// text value only.
	if (type instanceof XmlSchemaComplexType) {
	    addComplexType(result, (XmlSchemaComplexType) type, element.getFixedValue(), element.getDefaultValue());
	} else {
	    result.setText(value(element.getFixedValue(), element.getDefaultValue(), type));
	}
    }

    private void addComplexType(Element element, XmlSchemaComplexType type, String fixed, String dflt) {
	// Without a content model the type declares its attributes and particle itself, which the last
	// branch handles.
	XmlSchemaContent content = type.getContentModel() == null ? null : type.getContentModel().getContent();
	if (content instanceof XmlSchemaComplexContentExtension) {
	    XmlSchemaComplexContentExtension extension = (XmlSchemaComplexContentExtension) content;
	    XmlSchemaType base = schema.getType(extension.getBaseTypeName());
	    // The base's attributes and children are added before the extension's, so base children
	    // come first in the output; a base that is not found or not complex adds nothing.
	    if (base instanceof XmlSchemaComplexType) {
		addComplexType(element, (XmlSchemaComplexType) base, fixed, dflt);
	    }
	    addAttributes(element, extension.getAttributes());
	    addParticle(element, extension.getParticle());
	} else if (content instanceof XmlSchemaSimpleContentExtension) {
	    XmlSchemaSimpleContentExtension extension = (XmlSchemaSimpleContentExtension) content;
	    // Simple content has no children: the text comes from the element's fixed or default
	    // value, else from the base type.
	    element.setText(value(fixed, dflt, schema.getType(extension.getBaseTypeName())));
	    addAttributes(element, extension.getAttributes());
	} else {
	    addAttributes(element, type.getAttributes());
	    addParticle(element, type.getParticle());
	}
    }

    private void addAttributes(Element element, List<XmlSchemaAttributeOrGroupRef> attributes) {
	for (XmlSchemaAttributeOrGroupRef item : attributes) {
	    if (item instanceof XmlSchemaAttribute) {
		XmlSchemaAttribute declaration = (XmlSchemaAttribute) item;
		XmlSchemaAttribute attribute = declaration.isRef() ? declaration.getRef().getTarget() : declaration;
		XmlSchemaType type = attribute.getSchemaType();
		// The name comes from the declaration, while the type and values come from the reference
		// target.
		QName name = declaration.getWireName();
		String value = value(attribute.getFixedValue(), attribute.getDefaultValue(), type);
		// An attribute without a namespace stays unqualified; a namespaced one is written with the
		// prefix a.
		if (name.getNamespaceURI().isEmpty()) {
		    element.addAttribute(name.getLocalPart(), value);
		} else {
		    element.addAttribute(org.dom4j.QName.get(name.getLocalPart(), "a", name.getNamespaceURI()), value);
		}
	    }
	}
    }

    private void addParticle(Element element, Object particle) {
	if (particle instanceof XmlSchemaElement) {
	    addElement(element, (XmlSchemaElement) particle);
	} else if (particle instanceof XmlSchemaGroupRef) {
	    addParticle(element, schema.getGroup(((XmlSchemaGroupRef) particle).getRefName()).getParticle());
	} else if (particle instanceof XmlSchemaChoice) {
	    List<?> items = ((XmlSchemaChoice) particle).getItems();
	    // An empty choice adds nothing; otherwise only its first member is built.
	    if (!items.isEmpty()) {
		addParticle(element, items.get(0));
	    }
	} else if (particle instanceof XmlSchemaSequence || particle instanceof XmlSchemaAll) {
	    List<?> items = particle instanceof XmlSchemaAll ? ((XmlSchemaAll) particle).getItems()
		    : ((XmlSchemaSequence) particle).getItems();
	    for (Object item : items) {
		addParticle(element, item);
	    }
	}
    }

    private String value(String fixed, String dflt, XmlSchemaType type) {
	// Precedence: no defaults, then fixed, then default, then the derivation chain of the simple
	// type.
	if (!defaultValues) {
	    return "";
	}
	if (fixed != null) {
	    return fixed;
	}
	if (dflt != null) {
	    return dflt;
	}
	// Each pass looks at one level of a simple type's derivation, so the nearest enumeration wins;
	// for a type restricting xs:int with no enumeration, the next pass reaches xs:int and gives 0.
	while (type instanceof XmlSchemaSimpleType) {
	    QName name = type.getQName();
	    if (name != null && XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(name.getNamespaceURI())) {
		// At a built-in type the chain ends: unsignedLong gives 0, boolean gives false, and string
		// or any other name gives empty.
		return name.getLocalPart().matches(NUMERIC) ? "0" : "boolean".equals(name.getLocalPart()) ? "false" : "";
	    }
	    if (!(((XmlSchemaSimpleType) type).getContent() instanceof XmlSchemaSimpleTypeRestriction)) {
		return "";
	    }
	    XmlSchemaSimpleTypeRestriction restriction = (XmlSchemaSimpleTypeRestriction) ((XmlSchemaSimpleType) type)
		    .getContent();
	    for (XmlSchemaFacet facet : restriction.getFacets()) {
		if (facet instanceof XmlSchemaEnumerationFacet) {
		    return facet.getValue().toString();
		}
	    }
	    // An anonymous base is held inline and a named one is looked up; a base that is not found
	    // ends the loop with an empty value.
	    type = restriction.getBaseType() != null ? restriction.getBaseType()
		    : schema.getType(restriction.getBaseTypeName());
	}
	return "";
    }

}
