package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.test;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.custommonkey.xmlunit.XMLUnit;
import org.dom4j.DocumentException;
import org.dom4j.dom.DOMElement;
import org.hamcrest.MatcherAssert;
import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.DataException;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.TArgument;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.utils.CachedDefinition;
import org.ow2.choreos.xsa.xsb.utils.xml.IsXMLDocumentEquivalent;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Test a {@link DOMInputOutputBuilder}.
 * 
 * @param <IO>
 *            a Java class to which {@link #constructBuilder()} builds a
 *            {@link DOMInputOutputBuilder}.
 * @param <D>
 *            is the {@link CachedDefinition} subclass of {@link IO} which it
 *            knowns how to handle.
 */
public abstract class TestMiddleware2Dom<IO, D extends CachedDefinition<?>> extends
	TestIOTranformation<IO, D> {

    public TestMiddleware2Dom(Class<?> classL, String defFilename) throws URISyntaxException,
	    JAXBException {
	super(classL, defFilename);
    }

    /**
     * It performs a transformation of an {@link IO} object to XML and checks
     * it against the expected XML document.
     * 
     * @param value
     *            is the {@link IO}object to be transformed to XML (using
     *            {@link DOMInputOutputBuilder#toDOM(Object, org.ow2.choreos.xsa.xsb.specifications.parsers.dl.TArgument, CachedDefinition, Object[])}).
     * @param type
     * @param args
     * @param expectedXML
     * @throws DataException
     * @throws SAXException
     * @throws IOException
     * @throws URISyntaxException
     * @throws DocumentException
     */
    protected void perform(IO value, String type, Object[] args, String expectedXML) throws DataException, SAXException,
	    IOException, URISyntaxException, DocumentException {

	// The argument describes the value being serialized: type is a local type name in the
	// definition's target namespace, and the argument name is fixed to "arg".
	TArgument arg = new TArgument();
	arg.setName("arg");
	arg.setType(new QName(namespace, type));

	DOMElement result = builder.toDOM(value, arg, definition, args);

	// The dom4j result is serialized and reparsed into a W3C Document, so the comparison does not
	// depend on dom4j node classes.
	Document actual = XMLUnit.buildTestDocument(result.asXML());

	// expectedXML is the class path resource of the expected document, resolved through loader.
	MatcherAssert.assertThat(actual, IsXMLDocumentEquivalent.xmlDocumentEquivalent(loader, expectedXML));

    }

}
