package org.ow2.choreos.xsa.xsb.platforms.apis.generic.data;

import org.dom4j.dom.DOMElement;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.TArgument;
import org.ow2.choreos.xsa.xsb.specifications.parsers.dl.utils.CachedDefinition;

/**
 * Turns XML into a middleware Java object and back. Each middleware module implements it.
 * 
 * @param <IO>
 *            the middleware Java class
 * @param <D>
 *            the {@link CachedDefinition} type describing the data
 */
public interface DOMInputOutputBuilder<IO, D extends CachedDefinition<?>> {

    /**
     * Builds the middleware object for dom, an argument of the type arg describes.
     */
    Object fromDOM(DOMElement dom, TArgument arg, D definition, Object[] args) throws DataException;

    /**
     * Builds the XML of value, an argument of the type arg describes.
     */
    DOMElement toDOM(IO value, TArgument arg, D definition, Object[] args) throws DataException;

}
