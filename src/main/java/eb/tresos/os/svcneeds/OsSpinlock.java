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
 * This Bean is used to store the spinlock information.
 */
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.spinlocks_1.xsd", prefix = "os")
@Root(name = "spinlocks", strict = true)
public class OsSpinlock {

    /**
     * Service need entries, one per spinlock element.
     */
    @ElementList(inline = true, required = false, entry = "spinlock")
    private Collection<SpinlockEntry> entries;

    /**
     * Get the service need entries. The expressions of the SingleValue objects
     * in the entries will be resolved as far as possible.
     * @param moduleConfigCtxt context of module configuration to resolve expressions
     * @param status operation status object for reporting warnings and info
     * @return entries
     */
    public Collection<SpinlockEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
        // The preprocessed collection replaces the stored one, so callers and later calls see the
        // resolved entries. Repeated calls preprocess that result again.
        entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, entries, status);
        return entries;
    }

    /**
     * Set the service need entries.
     * @param entries Collection of svcneeds entries.
     */
    public void setEntries(Collection<SpinlockEntry> entries) {
        // Stores the reference as given, without copying; null is accepted.
        this.entries = entries;
    }

    /**
     * This Bean is used to store the spinlock information.
     */
    public static class SpinlockEntry extends AbstractExpressionEntry {

        /**
         * The spinlockMethod field holds a SingleValue rather than a value of this enum.
         */
        public static enum OsSpinlockMethod {
            LOCK_NOTHING, LOCK_ALL_INTERRUPTS, LOCK_CAT2_INTERRUPTS, LOCK_WITH_RES_SCHEDULER, LOCK_VIA_RESOURCES
        };

        /**
         * list of applications that have access to this spinlock
         */
        @ElementList(name = "applications", required = false, entry = "name")
        private Collection<SingleValue> accessingApplications;

        /**
         * Successor spinlock of this spinlock
         */
        @Element(name = "successor", required = false)
        private SingleValue successor;

        /**
         * method of locking
         */
        @Element(name = "spinlockMethod", required = false)
        private SingleValue spinlockMethod;

        /**
         * Accesses spinlock method.
         * @return spinlock method
         */
        public SingleValue getSpinlockMethod() {
            // spinlockMethod is optional in the XML. Entries read without it get a fresh
            // SingleValue holding null, which is not stored.
            if (spinlockMethod == null) {
                return new SingleValue(null);
            }
            return spinlockMethod;
        }

        /**
         * Method of locking of the spinlock.
         * @param spinlockMethod spinlock service need
         */
        public void setSpinlockMethod(SingleValue spinlockMethod) {
            this.spinlockMethod = spinlockMethod;
        }

        /**
         * Get all applications.
         * @return Collection of applications with spinlock access.
         */
        public Collection<SingleValue> getAccessingApplications() {
            // The empty list is stored and returned directly, so additions persist in the entry.
            if (accessingApplications == null) {
                accessingApplications = new ArrayList<SingleValue>();
            }
            return accessingApplications;
        }

        /**
         * Set accessing applications for this spinlock.
         * @param accessingApp Collection of SingleValues with names of the applications that have access.
         */
        public void setAccessingApplications(Collection<SingleValue> accessingApp) {
            accessingApplications = accessingApp;
        }

        /**
         * @return The successor spinlock; a SingleValue holding null if none is set.
         */
        public SingleValue getSuccessor() {
            // successor is optional, so a missing successor gives a new SingleValue holding null
            // rather than null itself.
            if (successor == null) {
                return new SingleValue(null);
            }
            return successor;
        }

        /**
         * Stored by reference. Null is accepted; getSuccessor then returns a SingleValue holding
         * null.
         */
        public void setSuccessor(SingleValue successor) {
            this.successor = successor;
        }

    }
}
