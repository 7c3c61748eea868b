/*
 * Adds no methods; implementers get only what ErrorListener declares.
 */
package in.co.ralsarix.webservice;

public interface SilentListener extends ErrorListener {
}
