/*
 * Checks that XMLDefaultInstanceGenerator builds, for elements declared in the GADLTest.xml
 * definition, a document equivalent to a stored control file. setUpBeforeClass loads the
 * definition once and keeps its cached schema, target namespace and class loader in static fields
 * that every test reads through perform. Elements 1 to 9 and 14 are each tested twice: once with
 * default values on, against elementN.xml, and once with them off, against elementNb.xml.
 * Documents are compared for XML equivalence rather than as strings.
 */
package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.test;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.namespace.QName;

import org.custommonkey.xmlunit.XMLUnit;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.hamcrest.MatcherAssert;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.DataException;
import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.XMLDefaultInstanceGenerator;
import org.ow2.choreos.xsa.xsb.specifications.parsers.gadl.utils.CachedGADLDefinition;
import org.ow2.choreos.xsa.xsb.utils.xml.IsXMLDocumentEquivalent;
import org.xml.sax.SAXException;

import xml.schema.utils.CachedSchema;

public class TestXMLDefaultInstanceGenerator {

    private static CachedSchema schema;
    private static String namespace;
    private static ClassLoader loader;

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
	loader = TestXMLDefaultInstanceGenerator.class.getClassLoader();

	// The definition is read from a class path resource turned into a File, so it must be a plain
	// file and not a jar entry.
	File defFile = new File(loader.getResource("GADLTest.xml").toURI());
	CachedGADLDefinition definition = new CachedGADLDefinition(defFile);

	// Only the cached schema and the namespace are kept; the definition object itself is not used
	// after setup.
	schema = definition.getCachedSchema();
	namespace = definition.getDefinition().getTargetNamespace();
    }

    /**
     * Nothing is released after the tests, since the static fields only hold parsed data.
     */
    @AfterClass
    public static void tearDownAfterClass() throws Exception {
    }

    /**
     * elementName is a local element name qualified with the definition's target namespace.
     * defaultValues is passed unchanged to createData. controlFile is the class path resource
     * holding the expected document.
     */
    private void perform(String elementName, boolean defaultValues, String controlFile) throws DataException,
	    SAXException, IOException, URISyntaxException, DocumentException {
	// The element name is qualified with the definition's target namespace, so "element1" becomes
	// a QName in that namespace.
	QName name = new QName(namespace, elementName);
	// The generator receives the schema, the qualified element name and the flag, and returns a
	// dom4j Document.
	Document result = XMLDefaultInstanceGenerator.createData(schema, name, defaultValues);
	// The dom4j result is serialized to text and parsed again by XMLUnit into a W3C DOM document,
	// the form the equivalence matcher is given here.
	org.w3c.dom.Document test = XMLUnit.buildTestDocument(result.asXML());
	// The control file is resolved as a class path resource through the same loader, so it must
	// sit beside GADLTest.xml on the class path.
	MatcherAssert.assertThat(test, IsXMLDocumentEquivalent.xmlDocumentEquivalent(loader, controlFile));
    }

    @Test
    public void testElement1() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	// For example, element1 with default values on must be equivalent to element1.xml; the same
	// element with them off is compared to element1b.xml further down.
	perform("element1", true, "element1.xml");
    }

    @Test
    public void testElement2() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element2", true, "element2.xml");
    }

    @Test
    public void testElement3() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element3", true, "element3.xml");
    }

    @Test
    public void testElement4() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element4", true, "element4.xml");
    }

    @Test
    public void testElement5() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element5", true, "element5.xml");
    }

    @Test
    public void testElement6() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element6", true, "element6.xml");
    }

    @Test
    public void testElement7() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element7", true, "element7.xml");
    }

    @Test
    public void testElement8() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element8", true, "element8.xml");
    }

    @Test
    public void testElement9() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element9", true, "element9.xml");
    }

    @Test
    public void testElement14() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element14", true, "element14.xml");
    }

    /** DO THE SAME WITHOUT DEFAULT VALUES **/

    @Test
    public void testElement1b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	// This pairs with testElement1: the same element and schema, but the flag is false and the
	// control file has a "b" suffix, so any difference between the two control files is the effect
	// of the flag.
	perform("element1", false, "element1b.xml");
    }

    @Test
    public void testElement2b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element2", false, "element2b.xml");
    }

    @Test
    public void testElement3b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element3", false, "element3b.xml");
    }

    @Test
    public void testElement4b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element4", false, "element4b.xml");
    }

    @Test
    public void testElement5b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element5", false, "element5b.xml");
    }

    @Test
    public void testElement6b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element6", false, "element6b.xml");
    }

    @Test
    public void testElement7b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element7", false, "element7b.xml");
    }

    @Test
    public void testElement8b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element8", false, "element8b.xml");
    }

    @Test
    public void testElement9b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	perform("element9", false, "element9b.xml");
    }

    @Test
    public void testElement14b() throws DataException, SAXException, IOException, URISyntaxException, DocumentException {
	// As with every "b" test, only the flag and the control file differ from the matching test
	// above.
	perform("element14", false, "element14b.xml");
    }
}
