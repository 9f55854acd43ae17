package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.test;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.net.URISyntaxException;

import javax.xml.bind.JAXBException;

import org.dom4j.Namespace;
import org.dom4j.dom.DOMElement;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.DOMInputOutputBuilder;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.TArgument;
import org.ow2.choreos.xsa.xsb.specifications.parsers.gadl.utils.CachedGADLDefinition;

/**
 * How a middleware module tests its own builder, here one between an element's text and a String,
 * on GADLTest.xml and its control files.
 */
@RunWith(Enclosed.class)
public class TestTextBuilderExample {

    /** The module's builder: an element's text as a String, and a String as the element named by the type. */
    static class TextBuilder implements DOMInputOutputBuilder<String, CachedGADLDefinition> {

	/**
	 * Uses neither the argument, the definition nor the extra args: for element2.xml the result is
	 * its text, 7.
	 */
	public Object fromDOM(DOMElement dom, TArgument arg, CachedGADLDefinition definition, Object[] args) {
	    return dom.getText();
	}

	public DOMElement toDOM(String value, TArgument arg, CachedGADLDefinition definition, Object[] args) {
	    // The element's name is the local part of the argument's type in that type's namespace,
	    // and the value is its only content.
	    DOMElement element = new DOMElement(arg.getType().getLocalPart(), Namespace.get(arg.getType()
		    .getNamespaceURI()));
	    element.setText(value);
	    return element;
	}
    }

    public static class FromDOM extends TestDom2Middleware<String, CachedGADLDefinition> {

	public FromDOM() throws URISyntaxException, JAXBException {
	    super(FromDOM.class, "GADLTest.xml");
	}

	@Override
	protected CachedGADLDefinition parseDefinition(File defFile) throws JAXBException {
	    return new CachedGADLDefinition(defFile);
	}

	@Override
	protected DOMInputOutputBuilder<String, CachedGADLDefinition> constructBuilder() {
	    return new TextBuilder();
	}

	@Test
	public void testText() throws Exception {
	    perform("element2.xml", "element2", null, equalTo("7"));
	    // assertThrows makes this pass only when perform fails, so a control file with other
	    // content must not yield 7.
	    assertThrows(AssertionError.class, () -> perform("element2b.xml", "element2", null, equalTo("7")));
	}
    }

    public static class ToDOM extends TestMiddleware2Dom<String, CachedGADLDefinition> {

	public ToDOM() throws URISyntaxException, JAXBException {
	    super(ToDOM.class, "GADLTest.xml");
	}

	@Override
	protected CachedGADLDefinition parseDefinition(File defFile) throws JAXBException {
	    return new CachedGADLDefinition(defFile);
	}

	@Override
	protected DOMInputOutputBuilder<String, CachedGADLDefinition> constructBuilder() {
	    return new TextBuilder();
	}

	@Test
	public void testText() throws Exception {
	    perform("7", "element2", null, "element2.xml");
	    // Likewise, 8 must not produce a document similar to element2.xml.
	    assertThrows(AssertionError.class, () -> perform("8", "element2", null, "element2.xml"));
	}
    }

}
