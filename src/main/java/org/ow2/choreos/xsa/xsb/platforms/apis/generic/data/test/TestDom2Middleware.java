/*
 * Base class for tests that turn an XML resource into a Java object. parseText loads a class path
 * resource as a DOM-backed dom4j document and returns its root element. perform passes that
 * element to the builder's fromDOM, together with an argument named "arg" whose type is a local
 * name in the definition's namespace, and checks the result with a Hamcrest matcher. The builder,
 * definition and namespace all come from the superclass constructor.
 */
package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.net.URISyntaxException;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.dom4j.DocumentException;
import org.dom4j.dom.DOMDocument;
import org.dom4j.dom.DOMDocumentFactory;
import org.dom4j.dom.DOMElement;
import org.dom4j.io.SAXReader;
import org.hamcrest.Matcher;
import org.hamcrest.MatcherAssert;
import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.DataException;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.TArgument;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.utils.CachedDefinition;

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
public abstract class TestDom2Middleware<IO, D extends CachedDefinition<?>> extends
	TestIOTranformation<IO, D> {

    /**
     * The DOMDocumentFactory makes read return DOMDocument instances, which the casts in parseText
     * depend on.
     */
    protected SAXReader reader = new SAXReader(new DOMDocumentFactory());

    public TestDom2Middleware(Class<?> classL, String defFilename) throws URISyntaxException,
	    JAXBException {
	super(classL, defFilename);
    }

    protected DOMElement parseText(final String xmlFile) throws DocumentException, URISyntaxException,
	    FileNotFoundException {

	// Converting the resource URL to a File only works when the resource is a plain file on the
	// class path and not an entry inside a jar.
	File f = new File(getClass().getClassLoader().getResource(xmlFile).toURI());
	DOMDocument doc = (DOMDocument) reader.read(new FileReader(f));
	return (DOMElement) (doc.getDocumentElement());

    }

    protected void perform(String xmlFile, String type, Object[] args, Matcher<IO> matcher) throws DocumentException,
	    DataException, FileNotFoundException, URISyntaxException {

	DOMElement dom = parseText(xmlFile);

	TArgument arg = new TArgument();
	arg.setName("arg");
	arg.setType(new QName(namespace, type));

	// Casting to the type variable is not checked at run time, so a wrong result type can only
	// fail later, inside the matcher.
	@SuppressWarnings("unchecked")
	IO result = (IO) builder.fromDOM(dom, arg, definition, args);

	MatcherAssert.assertThat(result, matcher);
    }

}
