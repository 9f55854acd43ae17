package org.ow2.choreos.xsa.xsb.specifications.parsers.dl.utils;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.TDefinitions;

/**
 * A description read once from its file with JAXB.
 * 
 * @param <T>
 *            the JAXB class of the description's root element
 */
public class CachedDefinition<T extends TDefinitions> {

    protected final T definition;

    public CachedDefinition(File file, Class<T> type) throws JAXBException {
	definition = JAXBContext.newInstance(type).createUnmarshaller().unmarshal(new StreamSource(file), type)
		.getValue();
    }

    public T getDefinition() {
	return definition;
    }

}
