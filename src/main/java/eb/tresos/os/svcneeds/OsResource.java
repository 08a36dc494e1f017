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
 * This Bean stores the resource service needs information.
 */
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.resources_1.xsd", prefix = "os")
@Root(name = "resources", strict = true)
public class OsResource {

    /**
     * Service need entries, one per resource element.
     */
    @ElementList(inline = true, required = false, entry = "resource")
    private Collection<ResourceEntry> m_entries;

    /**
     * Get the service need entries. The expressions of the SingleValue objects
     * in the entries will be resolved as far as possible.
     * @param moduleConfigCtxt context of module configuration to resolve expressions
     * @param status operation status object for reporting warnings and info
     * @return entries
     */
    public Collection<ResourceEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
        // The preprocessed collection replaces the stored one, so later calls and any later
        // serialization work on the resolved entries. Repeated calls preprocess that result again.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     * Set the service need entries.
     * @param entries service need entries
     */
    public void setEntries(Collection<ResourceEntry> entries) {
        // Stored by reference without copying; null is accepted.
        m_entries = entries;
    }

    /**
     * This Bean is used to store the resource information.
     */
    public static class ResourceEntry extends AbstractExpressionEntry {

        /** Resource properties */
        public static enum ResourceProperty {
            /**
             * m_property holds a SingleValue rather than a value of this enum.
             */
            INTERNAL, STANDARD
        };

        /** Property of this resource. <code>null</code> if not supplied */
        @Element(name = "property", required = true)
        private SingleValue m_property;

        /** the requesting application */
        @Element(name = "applicationRef", required = false)
        private SingleValue m_applicationRef;

        /**
         * list of applications that have access to this resource
         */
        @ElementList(name = "applications", required = false, entry = "name")
        private Collection<SingleValue> m_accessingApplications;

        /**
         * list of tasks that have access to this resource. entries may be empty
         */
        @ElementList(name = "tasks", required = false, entry = "name")
        private Collection<SingleValue> m_taskNames;

        /**
         * list of interrupt service routines that have access to this resource. entries may be empty
         */
        @ElementList(name = "isrNames", required = false, entry = "name")
        private Collection<SingleValue> m_isrNames;

        /**
         * Accesses the resource property.
         * @return resource property
         */
        public SingleValue getProperty() {
            // The property element is required, so parsed entries carry it, and this fallback
            // covers entries built in code. The fallback is a new SingleValue each call and is not
            // stored.
            if (m_property == null) {
                return new SingleValue(null);
            }
            return m_property;
        }

        /**
         * Sets the property of this resource.
         * @param property property of this resource
         */
        public void setProperty(SingleValue property) {
            m_property = property;
        }

        /**
         * Return the application reference.
         * @return a SingleValue object.
         */
        public SingleValue getApplicationRef() {
            // applicationRef is optional in the XML, so this fallback is the usual result for
            // entries read without it.
            if (m_applicationRef == null) {
                return new SingleValue(null);
            }
            return m_applicationRef;
        }

        /**
         * Sets the application reference.
         * @param applicationRef Application reference.
         */
        public void setApplicationRef(SingleValue applicationRef) {
            // Null is accepted; getApplicationRef then returns a SingleValue holding null.
            this.m_applicationRef = applicationRef;
        }

        /**
         * Returns the accessing applications.
         * @return Collection of SingleValues with application names.
         */
        public Collection<SingleValue> getAccessingApplications() {
            // The empty list is stored, so additions through the returned collection persist.
            // getTaskNames and getIsrNames follow the same rule.
            if (m_accessingApplications == null) {
                m_accessingApplications = new ArrayList<SingleValue>();
            }
            return m_accessingApplications;
        }

        /**
         * Sets the accessing applications.
         * @param accessingApplications Collection of SingleValues with application names.
         */
        public void setAccessingApplications(Collection<SingleValue> accessingApplications) {
            this.m_accessingApplications = accessingApplications;
        }

        /**
         * Return list of tasks that have access to this resource.
         * @return List of task names.
         */
        public Collection<SingleValue> getTaskNames() {
            if (m_taskNames == null) {
                m_taskNames = new ArrayList<SingleValue>();
            }
            return m_taskNames;
        }

        /**
         * Sets the list of tasks that have access to this resource.
         * @param taskNames List of task names.
         */
        public void setTaskNames(Collection<SingleValue> taskNames) {
            this.m_taskNames = taskNames;
        }

        /**
         * Return list of interrupt service routines that have access to this resource.
         * @return List of ISR names.
         */
        public Collection<SingleValue> getIsrNames() {
            if (m_isrNames == null) {
                m_isrNames = new ArrayList<SingleValue>();
            }
            return m_isrNames;
        }

        /**
         * Sets the list of interrupt service routines that have access to this resource.
         * @param isrNames List of ISR names.
         */
        public void setIsrNames(Collection<SingleValue> isrNames) {
            this.m_isrNames = isrNames;
        }
    }
}
