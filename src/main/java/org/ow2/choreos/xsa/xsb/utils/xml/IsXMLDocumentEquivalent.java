/*
 * A Hamcrest matcher that loads its control document once from a class path resource and compares
 * each actual document with it through an XMLUnit Diff; a mismatch is described by that Diff's own
 * report.
 */
package org.ow2.choreos.xsa.xsb.utils.xml;

import java.io.IOException;

import org.custommonkey.xmlunit.Diff;
import org.custommonkey.xmlunit.XMLUnit;
import org.hamcrest.Description;
import org.hamcrest.Matcher;
import org.hamcrest.TypeSafeMatcher;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Matches a document that XMLUnit finds similar to a control document, whitespace ignored.
 */
public class IsXMLDocumentEquivalent extends TypeSafeMatcher<Document> {

    private final String resource;
    private final Document control;

    public IsXMLDocumentEquivalent(ClassLoader loader, String resource) throws SAXException, IOException {
	this.resource = resource;
	// XMLUnit settings are static, so ignoring whitespace holds for every later comparison in the
	// JVM, and it is set before the control document is parsed.
	XMLUnit.setIgnoreWhitespace(true);
	control = XMLUnit.buildControlDocument(new InputSource(loader.getResource(resource).toString()));
    }

    @Override
    protected boolean matchesSafely(Document actual) {
	// Uses similar rather than identical, so differences XMLUnit counts as recoverable, such as
	// another namespace prefix, still match.
	return new Diff(control, actual).similar();
    }

    @Override
    public void describeTo(Description description) {
	description.appendText("an XML document similar to ").appendValue(resource);
    }

    @Override
    protected void describeMismatchSafely(Document actual, Description description) {
	description.appendText(new Diff(control, actual).toString());
    }

    /**
     * The control document is the class path resource read through loader.
     */
    public static Matcher<Document> xmlDocumentEquivalent(ClassLoader loader, String resource) throws SAXException,
	    IOException {
	return new IsXMLDocumentEquivalent(loader, resource);
    }

}
