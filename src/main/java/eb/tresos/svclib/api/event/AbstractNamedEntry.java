package eb.tresos.svclib.api.event;

import org.simpleframework.xml.Attribute;

/**
 * Base of all service need entries: holds the entry's name.
 */
public abstract class AbstractNamedEntry {

    /** name of the entry */
    @Attribute(name = "name", required = false)
    private String m_name;

    /**
     * @return name of the entry
     */
    public String getName() {
        return m_name;
    }

    /**
     * @param name name of the entry
     */
    public void setName(String name) {
        m_name = name;
    }
}
