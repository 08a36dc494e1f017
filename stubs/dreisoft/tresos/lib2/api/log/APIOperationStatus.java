// Stand-in for the host configuration tool's operation status, which can't be had here: it
// collects an operation's warnings.
package dreisoft.tresos.lib2.api.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the warnings of an operation.
 */
public class APIOperationStatus {

    /** the warnings, in the order they were added */
    private final List<String> m_warnings = new ArrayList<String>();

    /**
     * @param warning the warning to add
     */
    public void addWarning(String warning) {
        m_warnings.add(warning);
    }

    /**
     * @return the warnings, in the order they were added
     */
    public List<String> getWarnings() {
        return m_warnings;
    }
}
