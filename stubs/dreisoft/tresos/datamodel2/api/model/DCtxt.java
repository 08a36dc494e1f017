// Stand-in for the host configuration tool's module configuration context, which can't be had
// here: it holds the preloaded parameter paths and their values.
package dreisoft.tresos.datamodel2.api.model;

import java.util.Properties;

/**
 * Preloaded module configuration: parameter paths and their values.
 */
public class DCtxt {

    /** parameter paths and their values */
    private final Properties m_values;

    /**
     * @param values parameter paths and their values
     */
    public DCtxt(Properties values) {
        m_values = values;
    }

    /**
     * @param path path of a parameter
     * @return the parameter's value; null if the configuration doesn't hold the path
     */
    public String getValue(String path) {
        return m_values.getProperty(path);
    }
}
