/*
 * Checks that createData rejects a name the GADLTest.xml schema does not declare: the description
 * is parsed, the name is built, and a DataException is expected instead of a document.
 */
package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.test;

import static org.junit.Assert.assertThrows;

import java.io.File;

import javax.xml.namespace.QName;

import org.junit.Test;
import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.DataException;
import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.XMLDefaultInstanceGenerator;
import org.ow2.choreos.xsa.xsb.specifications.parsers.gadl.utils.CachedGADLDefinition;

/**
 * createData on an element the schema does not declare.
 */
public class TestUndeclaredElement {

    @Test
    public void testUndeclaredElement() throws Exception {
	File defFile = new File(getClass().getClassLoader().getResource("GADLTest.xml").toURI());
	CachedGADLDefinition definition = new CachedGADLDefinition(defFile);
	// The QName carries the description's target namespace as well as the local name, and
	// getElement matches both.
	QName name = new QName(definition.getDefinition().getTargetNamespace(), "element10");
	assertThrows(DataException.class,
		() -> XMLDefaultInstanceGenerator.createData(definition.getCachedSchema(), name, true));
    }

}
