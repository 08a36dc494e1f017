package eb.tresos.os.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.ArrayList;
import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This Bean stores the task's service need information.
 */
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.tasks_1.xsd", prefix = "os")
@Root(name = "tasks", strict = true)
public class OsTask {

    /**
     * Service need entries, one per task element.
     */
    @ElementList(inline = true, required = false, entry = "task")
    private Collection<TaskEntry> m_entries;

    /**
     * Get the service need entries. The expressions of the SingleValue objects
     * in the entries will be resolved as far as possible.
     * @param moduleConfigCtxt context of module configuration to resolve expressions
     * @param status operation status object for reporting warnings and more unknown values
     * @return entries
     */
    public Collection<TaskEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
        // The preprocessed collection replaces the stored one, so callers and later calls see the
        // resolved entries. Repeated calls preprocess that result again.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     * Set the service need entries.
     * @param entries service need entries
     */
    public void setEntries(Collection<TaskEntry> entries) {
        // Stored without copying; null is accepted.
        m_entries = entries;
    }

    /**
     * This Bean is used to store the task information.
     */
    public static class TaskEntry extends AbstractExpressionEntry {

        /** required stack size */
        @Element(name = "stackSize", required = true)
        private SingleValue m_stackSize;

        /** task priority */
        @Element(name = "priority", required = false)
        private SingleValue m_priority;

        /** list of applications that have access to this task. */
        @ElementList(name = "applications", required = false, entry = "name")
        private Collection<SingleValue> m_accessingApplications;

        /**
         * @return The stack size of this task.
         */
        public SingleValue getStackSize() {
            // stackSize is required on reading, so this fallback covers only tasks built in code
            // or set to null. It returns a new SingleValue that is not stored.
            if (m_stackSize == null) {
                return new SingleValue(null);
            }
            return m_stackSize;
        }

        /**
         * @param stackSize Stack size of this task.
         */
        public void setStackSize(SingleValue stackSize) {
            m_stackSize = stackSize;
        }

        /**
         * @return The priority of this task.
         */
        public SingleValue getPriority() {
            // priority is optional, so tasks read without it get a SingleValue holding null here.
            if (m_priority == null) {
                return new SingleValue(null);
            }
            return m_priority;
        }

        /**
         * @param priority Priority of this task.
         */
        public void setPriority(SingleValue priority) {
            m_priority = priority;
        }

        /**
         * Returns the accessing applications.
         * @return Collection of SingleValues with application names.
         */
        public Collection<SingleValue> getAccessingApplications() {
            // The empty list is stored and the field itself is returned, so applications added by
            // callers stay with the task.
            if (m_accessingApplications == null) {
                m_accessingApplications = new ArrayList<SingleValue>();
            }
            return m_accessingApplications;
        }

        /**
         * Assigns the accessing applications to the task configuration data.
         * @param accessingApplications accessing applications
         */
        public void setAccessingApplications(Collection<SingleValue> accessingApplications) {
            m_accessingApplications = accessingApplications;
        }
    }
}
