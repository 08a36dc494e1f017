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
 * This Bean stores the isr service needs information.
 */
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.isrs_1.xsd", prefix = "os")
@Root(name = "isrs", strict = true)
public class OsIsr {

    /**
     * Service need entries, one per isr element.
     */
    @ElementList(inline = true, required = false, entry = "isr")
    private Collection<IsrEntry> m_entries;

    /**
     * Get the service need entries. The expressions of the SingleValue objects
     * in the entries will be resolved as far as possible.
     * @param moduleConfigCtxt context of module configuration to resolve expressions
     * @param status operation status object for reporting warnings and more unknown values
     * @return entries
     */
    public Collection<IsrEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
        // The preprocessed collection replaces the stored one, so callers and every later call see
        // the resolved entries, and a later serialization writes them instead of the parsed ones.
        // Each call runs preprocess again on whatever the previous call left.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     * Set the service need entries.
     * @param entries service need entries
     */
    public void setEntries(Collection<IsrEntry> entries) {
        // Stores the reference as given, without copying. Null is accepted and is handed to
        // preprocess on the next getEntries call.
        m_entries = entries;
    }

    /**
     * This Bean is used to store the isr information.
     */
    public static class IsrEntry extends AbstractExpressionEntry {

        /** Allowed isr categories */
        public static enum CATEGORY {
            /**
             * m_category holds a SingleValue rather than a value of this enum.
             */
            CATEGORY_1, CATEGORY_2
        }

        /**
         * list of applications that have access to this isr
         */
        @ElementList(name = "applications", required = false, entry = "name")
        private Collection<SingleValue> m_accessingApplications;

        /**
         * category of the interrupt
         */
        @Element(name = "category", required = true)
        private SingleValue m_category;

        /** required stack size */
        @Element(name = "stackSize", required = true)
        private SingleValue m_stackSize;

        /**
         * Symbolic name of level, if supplied by textual configuration
         */
        @Element(name = "irqLevelParameterName", required = true)
        private SingleValue m_irqLevelParameterName;

        /** interrupt level */
        @Element(name = "irqLevel", required = true)
        private SingleValue m_irqLevel;

        /**
         * Symbolic name of vector, if supplied by textual configuration
         */
        @Element(name = "vectorParameterName", required = true)
        private SingleValue m_vectorParameterName;

        /**
         * Interrupt vector
         */
        @Element(name = "vector", required = true)
        private SingleValue m_vector;

        /**
         * @return The category of this isr.
         */
        public SingleValue getCategory() {
            // The fallback is a new SingleValue each call and is never stored, so changes made to
            // it are lost, but callers never receive null. Because category is a required element,
            // Simple rejects an isr element without it on reading. This branch is therefore
            // reached only for entries built in code or set to null.
            if (m_category == null) {
                return new SingleValue(null);
            }
            return m_category;
        }

        /**
         * @param category Category of this isr.
         */
        public void setCategory(SingleValue category) {
            // Null is accepted here; getCategory then falls back to a SingleValue holding null.
            m_category = category;
        }

        /**
         * @return The stack size of this isr.
         */
        public SingleValue getStackSize() {
            if (m_stackSize == null) {
                return new SingleValue(null);
            }
            return m_stackSize;
        }

        /**
         * @param stackSize Stack size of this isr.
         */
        public void setStackSize(SingleValue stackSize) {
            m_stackSize = stackSize;
        }

        /**
         * Accesses name of interrupt level parameter.
         * @return name of interrupt level parameter
         */
        public SingleValue getIrqLevelParameterName() {
            if (m_irqLevelParameterName == null) {
                return new SingleValue(null);
            }
            return m_irqLevelParameterName;
        }

        /**
         * Sets name of interrupt level parameter.
         * @param irqLevelParameterName new name of interrupt level parameter
         */
        public void setIrqLevelParameterName(SingleValue irqLevelParameterName) {
            m_irqLevelParameterName = irqLevelParameterName;
        }

        /**
         * Accesses interrupt level.
         * @return interrupt level
         */
        public SingleValue getIrqLevel() {
            if (m_irqLevel == null) {
                return new SingleValue(null);
            }
            return m_irqLevel;
        }

        /**
         * Sets interrupt level.
         * @param irqLevel new interrupt level
         */
        public void setIrqLevel(SingleValue irqLevel) {
            m_irqLevel = irqLevel;
        }

        /**
         * Accesses name of interrupt vector parameter.
         * @return name of interrupt vector parameter; a SingleValue holding null if none is set.
         */
        public SingleValue getVectorParameterName() {
            // Like the other scalar getters, this returns a fresh SingleValue when unset, so two
            // calls give different objects; compare contents, not identity.
            if (m_vectorParameterName == null) {
                return new SingleValue(null);
            }
            return m_vectorParameterName;
        }

        /**
         * Sets name of interrupt vector parameter.
         * @param vectorParameterName new name of interrupt vector parameter
         */
        public void setVectorParameterName(SingleValue vectorParameterName) {
            m_vectorParameterName = vectorParameterName;
        }

        /**
         * Accesses interrupt vector.
         * @return interrupt vector
         */
        public SingleValue getVector() {
            if (m_vector == null) {
                return new SingleValue(null);
            }
            return m_vector;
        }

        /**
         * Sets interrupt vector.
         * @param vector new interrupt vector
         */
        public void setVector(SingleValue vector) {
            m_vector = vector;
        }

        /**
         * Returns the accessing applications.
         * @return Collection of SingleValues with application names.
         */
        public Collection<SingleValue> getAccessingApplications() {
            // Unlike the scalar getters, the empty list is created once and stored. Elements added
            // through the returned collection therefore stay in the entry, because the field
            // itself is returned.
            if (m_accessingApplications == null) {
                m_accessingApplications = new ArrayList<SingleValue>();
            }
            return m_accessingApplications;
        }

        /**
         * Sets accessing applications.
         * @param accessingApplications accessing applications
         */
        public void setAccessingApplications(Collection<SingleValue> accessingApplications) {
            // Stored without copying. Null is accepted, and the next getAccessingApplications call
            // replaces it with an empty list.
            m_accessingApplications = accessingApplications;
        }
    }
}
