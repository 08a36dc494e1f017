package eb.tresos.svclib.api.event;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * One value of a service need. The element's text is the value; the optional attribute
 * expression holds the path of a module configuration parameter that gives the value.
 */
public class SingleValue {

    /** the value, as written or as resolved from the expression */
    @Text(required = false)
    String m_value;

    /** path of the module configuration parameter that gives the value, or null */
    @Attribute(name = "expression", required = false)
    private String m_expression;

    /**
     * Needed by Simple to read the value.
     */
    public SingleValue() {
    }

    /**
     * @param value the value; may be null
     */
    public SingleValue(String value) {
        m_value = value;
    }

    /**
     * @return the value; null if none is given
     */
    public String getValue() {
        return m_value;
    }

    /**
     * @return path of the module configuration parameter that gives the value; null if none
     */
    public String getExpression() {
        return m_expression;
    }
}
