package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.test;

import java.io.File;
import java.net.URISyntaxException;

import javax.xml.bind.JAXBException;

import org.ow2.choreos.xsa.xsb.platforms.apis.generic.data.DOMInputOutputBuilder;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.utils.CachedDefinition;

/**
 * 
 * Perform some boilerplate for testing a Java Class to XML (or XML to Java
 * Class transformation). In particular, it saves a reference to a
 * DOMInputOutputBuilder.
 * 
 * @param <IO>
 *            the Java Class type
 * @param <D>
 *            the CachedDefinition type
 */
public abstract class TestIOTranformation<IO, D extends CachedDefinition<?>> {

    protected ClassLoader loader;
    protected DOMInputOutputBuilder<IO, D> builder;
    protected D definition;
    protected String namespace;

    /**
     * classL only supplies the class loader. defFilename is a resource name looked up on that
     * loader and must map to a file on disk.
     */
    public TestIOTranformation(Class<?> classL, String defFilename) throws URISyntaxException, JAXBException {

	loader = classL.getClassLoader();

	File defFile = new File(loader.getResource(defFilename).toURI());

	// Order matters: namespace is read from the parsed definition, and constructBuilder runs last.
	// Both abstract methods are called from this constructor, so subclass fields are still unset
	// when they run.
	definition = parseDefinition(defFile);
	namespace = definition.getDefinition().getTargetNamespace();
	builder = constructBuilder();

    }

    /**
     * Parses a {@link CachedDefinition} from the file.
     * 
     * @param defFile
     *            is an existing {@link File} with contents related to the
     *            corresponding {@link CachedDefinition} type
     * @return
     * @throws JAXBException
     */
    protected abstract D parseDefinition(File defFile) throws JAXBException;

    /**
     * Factory method for {@link DOMInputOutputBuilder}.
     * 
     * @return
     */
    protected abstract DOMInputOutputBuilder<IO, D> constructBuilder();

}
