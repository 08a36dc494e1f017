package eb.tresos.os.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.AbstractNamedEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.ArrayList;
import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This Bean stores the schedule table service needs information.
 */
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/os.scheduleTables_1.xsd", prefix = "os")
@Root(name = "scheduleTables", strict = true)
public class OsScheduleTable {

    /**
     * Service need entries, one per scheduleTable element.
     */
    @ElementList(inline = true, required = false, entry = "scheduleTable")
    private Collection<ScheduleTableEntry> m_entries;

    /**
     * Get the service need entries. The expressions of the SingleValue objects
     * in the entries will be resolved as far as possible.
     * @param moduleConfigCtxt context of module configuration to resolve expressions
     * @param status operation status object for reporting warnings and info
     * @return entries
     */
    public Collection<ScheduleTableEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
        // The preprocessed collection replaces the stored one, so later calls and any later
        // serialization work on the resolved entries. Repeated calls preprocess that result again.
        m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
        return m_entries;
    }

    /**
     * Set the service need entries.
     * @param entries service need entries
     */
    public void setEntries(Collection<ScheduleTableEntry> entries) {
        m_entries = entries;
    }

    /**
     * This Bean is used to store the schedule table information.
     */
    public static class ScheduleTableEntry extends AbstractExpressionEntry {

        /**
         * list of applications that have access to this service
         */
        @ElementList(name = "applications", required = false, entry = "name")
        private Collection<SingleValue> m_accessingApplications;

        /**
         * Returns the accessing applications.
         * @return Collection of SingleValues with application names.
         */
        public Collection<SingleValue> getAccessingApplications() {
            // The empty list is stored and the field itself is returned, so additions made by
            // callers stay in the entry.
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
            m_accessingApplications = accessingApplications;
        }

        /**
         * Duration of the schedule table. No default available.
         */
        @Element(name = "duration", required = true)
        private SingleValue m_duration;

        /**
         * Repeating or one time schedule table.
         */
        @Element(name = "repeating", required = true)
        private SingleValue m_repeating = new SingleValue(Boolean.TRUE.toString());

        /**
         * OS counter to which this schedule table is bound
         */
        @Element(name = "osCounter", required = true)
        private SingleValue m_osCounter;

        /**
         * Name of application being the owner of this schedule table
         */
        @Element(name = "applicationRef", required = false)
        private SingleValue m_applicationRef;

        /**
         * expiry points within this schedule table
         */
        @ElementList(inline = true, required = false, entry = "expiryPoint")
        private Collection<ExpiryPoint> m_expiryPoints;

        /**
         * Accesses duration.
         * @return duration
         */
        public SingleValue getDuration() {
            // duration has no default. A scheduleTable element without it is rejected when read,
            // and an entry built in code without it gives a SingleValue holding null here.
            if (m_duration == null) {
                return new SingleValue(null);
            }
            return m_duration;
        }

        /**
         * Sets duration.
         * @param duration schedule table duration
         */
        public void setDuration(SingleValue duration) {
            m_duration = duration;
        }

        /**
         * Accesses repeating.
         * @return repeating. Default: True.
         */
        public SingleValue getRepeating() {
            // m_repeating starts as "true" (Boolean.TRUE.toString()), so a table built in code is
            // repeating unless set otherwise. On reading, the required repeating element replaces
            // that default. This branch is reached only after setRepeating(null).
            if (m_repeating == null) {
                return new SingleValue(null);
            }
            return m_repeating;
        }

        /**
         * Sets repeating.
         * @param repeating whether repeating
         */
        public void setRepeating(SingleValue repeating) {
            // Passing null drops the "true" default. getRepeating then returns a SingleValue
            // holding null, not "true".
            m_repeating = repeating;
        }

        /**
         * Accesses OsCounter.
         * @return associated OS counter
         */
        public SingleValue getOsCounter() {
            // osCounter is required on reading; the fallback is a new, unstored SingleValue.
            if (m_osCounter == null) {
                return new SingleValue(null);
            }
            return m_osCounter;
        }

        /**
         * Sets OsCounter.
         * @param osCounter associated OS counter
         */
        public void setOsCounter(SingleValue osCounter) {
            m_osCounter = osCounter;
        }

        /**
         * Accesses associated application.
         * @return associated application
         */
        public SingleValue getApplicationRef() {
            // applicationRef is optional, so entries read without it land here.
            if (m_applicationRef == null) {
                return new SingleValue(null);
            }
            return m_applicationRef;
        }

        /**
         * Sets applicationRef.
         * @param applicationRef associated application
         */
        public void setApplicationRef(SingleValue applicationRef) {
            m_applicationRef = applicationRef;
        }

        /**
         * Accesses expiry points.
         * @return expiry points
         */
        public Collection<ExpiryPoint> getExpiryPoints() {
            // Expiry points are inline: they sit directly inside the scheduleTable element with no
            // wrapper. An entry with none reads as null, and this turns it into a stored empty
            // list.
            if (m_expiryPoints == null) {
                m_expiryPoints = new ArrayList<ExpiryPoint>();
            }
            return m_expiryPoints;
        }

        /**
         * Sets expiry points of schedule table.
         * @param expiryPoints expiry points
         */
        public void setExpiryPoints(Collection<ExpiryPoint> expiryPoints) {
            m_expiryPoints = expiryPoints;
        }
    }

    /**
     * Expiry point of schedule table.
     */
    public static class ExpiryPoint extends AbstractNamedEntry {

        /**
         * offset
         */
        @Element(name = "offset", required = true)
        private SingleValue m_offset;

        /**
         * max advance
         */
        @Element(name = "maxAdvance", required = false)
        private SingleValue m_maxAdvance;

        /**
         * max retard
         */
        @Element(name = "maxRetard", required = false)
        private SingleValue m_maxRetard;

        /**
         * events to be set at this expiry point
         */
        @ElementList(inline = true, required = false, entry = "eventSetting")
        private Collection<EventSetting> m_eventSettings;

        /**
         * tasks to be activated at this expiry point
         */
        @ElementList(inline = true, required = false, entry = "taskActivation")
        private Collection<TaskActivation> m_taskActivations;

        /**
         * Accesses offset.
         * @return offset
         */
        public SingleValue getOffset() {
            // offset is required on reading. maxAdvance and maxRetard below are optional, so for
            // them the fallback is the usual result when the XML leaves them out.
            if (m_offset == null) {
                return new SingleValue(null);
            }
            return m_offset;
        }

        /**
         * Sets offset.
         * @param offset offset
         */
        public void setOffset(SingleValue offset) {
            m_offset = offset;
        }

        /**
         * Accesses maximum advance.
         * @return max advance
         */
        public SingleValue getMaxAdvance() {
            // The fallback SingleValue is not stored, so setting a value on it does not change
            // this expiry point; use setMaxAdvance.
            if (m_maxAdvance == null) {
                return new SingleValue(null);
            }
            return m_maxAdvance;
        }

        /**
         * Sets maximum advance.
         * @param maxAdvance max advance
         */
        public void setMaxAdvance(SingleValue maxAdvance) {
            m_maxAdvance = maxAdvance;
        }

        /**
         * Accesses maximum retard.
         * @return max retard
         */
        public SingleValue getMaxRetard() {
            if (m_maxRetard == null) {
                return new SingleValue(null);
            }
            return m_maxRetard;
        }

        /**
         * Sets maximum retard.
         * @param maxRetard max retard
         */
        public void setMaxRetard(SingleValue maxRetard) {
            m_maxRetard = maxRetard;
        }

        /**
         * Accesses event settings at expiry point.
         * @return event settings
         */
        public Collection<EventSetting> getEventSettings() {
            // Event settings and task activations are both inline lists inside the expiryPoint
            // element. The empty list created here is stored, so additions persist.
            if (m_eventSettings == null) {
                m_eventSettings = new ArrayList<EventSetting>();
            }
            return m_eventSettings;
        }

        /**
         * Sets events to be set when expiry point is hit.
         * @param eventSettings event settings
         */
        public void setEventSettings(Collection<EventSetting> eventSettings) {
            m_eventSettings = eventSettings;
        }

        /**
         * Accesses task activations at expiry point.
         * @return task activations
         */
        public Collection<TaskActivation> getTaskActivations() {
            if (m_taskActivations == null) {
                m_taskActivations = new ArrayList<TaskActivation>();
            }
            return m_taskActivations;
        }

        /**
         * Sets tasks to be activated when expiry point is hit.
         * @param taskActivations task activations
         */
        public void setTaskActivations(Collection<TaskActivation> taskActivations) {
            m_taskActivations = taskActivations;
        }
    }

    /**
     * Event setting of schedule table.
     */
    public static class EventSetting extends AbstractNamedEntry {

        /**
         * event
         */
        @Element(name = "event", required = true)
        private SingleValue m_event;

        /**
         * task
         */
        @Element(name = "task", required = true)
        private SingleValue m_task;

        /**
         * Accesses event.
         * @return event
         */
        public SingleValue getEvent() {
            // event and task are both required on reading, so this fallback covers settings built
            // in code or set to null.
            if (m_event == null) {
                return new SingleValue(null);
            }
            return m_event;
        }

        /**
         * Sets event.
         * @param event event
         */
        public void setEvent(SingleValue event) {
            m_event = event;
        }

        /**
         * Accesses task.
         * @return task
         */
        public SingleValue getTask() {
            if (m_task == null) {
                return new SingleValue(null);
            }
            return m_task;
        }

        /**
         * Sets task.
         * @param task task
         */
        public void setTask(SingleValue task) {
            m_task = task;
        }
    }

    /**
     * Task activation in expiry point of schedule table.
     */
    public static class TaskActivation extends AbstractNamedEntry {

        /**
         * task
         */
        @Element(name = "task", required = true)
        private SingleValue m_task;

        /**
         * Accesses task.
         * @return task
         */
        public SingleValue getTask() {
            // The task element is required on reading; the fallback is a new SingleValue each
            // call.
            if (m_task == null) {
                return new SingleValue(null);
            }
            return m_task;
        }

        /**
         * Sets task.
         * @param task task
         */
        public void setTask(SingleValue task) {
            m_task = task;
        }

    }
}
